/*
 * Persists the SDK config and the sign-in state as strings in one private SharedPreferences file
 * and rebuilds both objects from it. They share the loginHost key: saveSDKConfig writes it and
 * getLoginServiceState reads it as the state's host. Saves use apply, so memory updates at once
 * and the disk write happens in the background.
 */
package com.bradaria.newsdkplay.services

import android.content.Context
import com.bradaria.newsdkplay.app.SimbaSdkConfig

class LocalStorageService(context: Context) {

    private val prefs = context.getSharedPreferences("simba_sdk", Context.MODE_PRIVATE)

    private fun get(key: String) = prefs.getString(key, null)

    /**
     * Stored text other than "true", ignoring case, reads as false; a missing key stays null.
     */
    fun getSDKConfig() = SimbaSdkConfig(get("loginHost"), get("payHost"), get("antiAddictionEnable")?.toBoolean())

    /**
     * A null value removes its key, so a later read returns null again.
     */
    fun saveSDKConfig(config: SimbaSdkConfig) = prefs.edit()
            .putString("loginHost", config.sdkLoginHost)
            .putString("payHost", config.sdkPayHost)
            .putString("antiAddictionEnable", config.antiAddictionEnable?.toString())
            .apply()

    fun getLoginServiceState() = LoginServiceState(get("loginHost"), get("userId"), get("token"), get("refreshToken"),
            get("account"), prefs.getBoolean("guest", false))

    fun saveLoginServiceState(state: LoginServiceState) = prefs.edit()
            .putString("userId", state.userId)
            .putString("token", state.token)
            .putString("refreshToken", state.refreshToken)
            .putString("account", state.account)
            .putBoolean("guest", state.guest)
            .apply()

    /**
     * A missing switch counts as off, and the login host also serves as the anti-addiction host.
     */
    fun getAntiAddictionConfig() = getSDKConfig().let { AntiAddictionNewConfig(it.sdkLoginHost, it.antiAddictionEnable == true) }

    fun getAntiAddictionNewConfig() = getAntiAddictionConfig()

    fun getPayConfig() = getSDKConfig().sdkPayHost
}
