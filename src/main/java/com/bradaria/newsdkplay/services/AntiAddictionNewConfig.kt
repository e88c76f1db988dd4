/*
 * Host and switch for anti-addiction requests; the switch is never null.
 */
package com.bradaria.newsdkplay.services

data class AntiAddictionNewConfig(val host: String?, val enable: Boolean)
