/*
 * Result of a real-name check: whether the user is adult, or an error.
 */
package com.bradaria.newsdkplay.app

interface RealNameAuthCallback {
    fun onSuccess(adult: Boolean)
    fun onFailure(message: String)
}
