/*
 * Result of binding a guest: the user id, or an error message.
 */
package com.bradaria.newsdkplay.app

interface BindGuestCallback {
    fun onSuccess(userId: String)
    fun onFailure(message: String)
}
