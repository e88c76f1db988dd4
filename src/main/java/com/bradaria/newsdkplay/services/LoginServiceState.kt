/*
 * An immutable sign-in snapshot; the defaults describe a signed-out session on the given host.
 */
package com.bradaria.newsdkplay.services

data class LoginServiceState(
        val host: String?,
        val userId: String? = null,
        val token: String? = null,
        val refreshToken: String? = null,
        val account: String? = null,
        val guest: Boolean = false
)
