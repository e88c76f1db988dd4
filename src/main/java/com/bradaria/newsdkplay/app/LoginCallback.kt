/*
 * Result of sign-in: the user id and both tokens, or an error.
 */
package com.bradaria.newsdkplay.app

interface LoginCallback {
    fun onSuccess(userId: String, token: String, refreshToken: String)
    fun onFailure(message: String)
}
