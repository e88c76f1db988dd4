/*
 * Hosts and anti-addiction switch; null means unset, and InitService.init then falls back.
 */
package com.bradaria.newsdkplay.app

data class SimbaSdkConfig(val sdkLoginHost: String?, val sdkPayHost: String?, val antiAddictionEnable: Boolean?)
