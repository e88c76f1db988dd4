/*
 * Asks the server whether a user is already verified before showing any form. A verified user's
 * adult flag goes straight to the callback; an unverified user is handed, with the same callback,
 * to the AntiAddictionService held by SDKServicesManager, whose realNameAuth then reports the
 * form's result. With the switch off the user counts as adult at once.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import android.net.Uri
import com.bradaria.newsdkplay.app.NewRealNameAuthCallback
import com.bradaria.newsdkplay.app.SDKServicesManager
import org.json.JSONException

class AntiAddictionServiceNew(
        private val config: AntiAddictionNewConfig,
        private val initService: InitService,
        private val loginService: LoginService
) {

    /**
     * With the switch off, adult at once; else a verified user's answer, or the real-name form.
     */
    @Throws(JSONException::class)
    fun checkRealNameAuth(activity: Activity, userId: String, callback: NewRealNameAuthCallback) {
        if (!config.enable) return callback.onSuccess(true)
        // The user id is URL-encoded, so spaces or & cannot split the query; the token is read
        // now.
        initService.request("${config.host}/realname?userId=${Uri.encode(userId)}", null, loginService.state.token,
                loginService.exceptionHandler, callback::onFailure) {
            // A missing verified key makes getBoolean throw instead of taking the else branch.
            if (it.getBoolean("verified")) {
                callback.onSuccess(it.getBoolean("adult"))
            } else {
                SDKServicesManager.instance.antiAddictionService().realNameAuth(activity, userId, callback)
            }
        }
    }
}
