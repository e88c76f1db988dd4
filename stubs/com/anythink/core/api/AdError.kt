// Stand-in for the ad service's error type.
package com.anythink.core.api

class AdError(val code: String, val desc: String) {
    fun printStackTrace() = "AdError code $code: $desc"
}
