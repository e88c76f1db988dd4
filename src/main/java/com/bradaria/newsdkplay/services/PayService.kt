/*
 * Takes a payment in three steps: it requires a signed-in user, asks AntiAddictionServiceNew
 * whether that user is adult, then shows a confirm form and POSTs the order to payHost with the
 * current token. A failure at any step ends the flow through onFailure, and onSuccess comes only
 * when the server answers with paid true.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import com.bradaria.newsdkplay.app.NewRealNameAuthCallback
import com.bradaria.newsdkplay.app.PayCallback
import com.bradaria.sdkplay.open.info.PayInfo
import org.json.JSONObject

class PayService(
        private val payHost: String?,
        private val initService: InitService,
        private val loginService: LoginService,
        private val antiAddictionServiceNew: AntiAddictionServiceNew
) {

    fun payWithUI(activity: Activity, payInfo: PayInfo, callback: PayCallback) {
        // Without a user id, the check, form and request are all skipped.
        val userId = loginService.state.userId ?: return callback.onFailure("not signed in")
        antiAddictionServiceNew.checkRealNameAuth(activity, userId, object : NewRealNameAuthCallback {
            override fun onSuccess(adult: Boolean) {
                if (!adult) return callback.onFailure("a minor may not pay")
                // The form has no fields, so only the button matters: Pay is 0 and Cancel 1.
                loginService.activityManager.showForm(activity, "Pay", "${payInfo.productName}: ${payInfo.amount}",
                        arrayOf(), arrayOf("Pay", "Cancel")) { button, _ ->
                    if (button != 0) return@showForm callback.onFailure("cancelled")
                    val body = JSONObject().put("orderId", payInfo.orderId).put("productName", payInfo.productName)
                            .put("amount", payInfo.amount)
                    // The token is read when Pay is pressed, so a refresh during the real-name
                    // step is used.
                    initService.request("$payHost/pay", body, loginService.state.token, loginService.exceptionHandler,
                            callback::onFailure) {
                        if (it.getBoolean("paid")) callback.onSuccess(payInfo.orderId) else callback.onFailure("unpaid")
                    }
                }
            }

            override fun onFailure(message: String) = callback.onFailure(message)
        })
    }
}
