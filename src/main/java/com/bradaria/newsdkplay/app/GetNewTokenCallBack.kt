/*
 * Result of a token refresh: the new pair, or an error message.
 */
package com.bradaria.newsdkplay.app

interface GetNewTokenCallBack {
    fun onSuccess(token: String, refreshToken: String)
    fun onFailure(message: String)
}
