/*
 * Runs the real-name and holiday steps of anti-addiction against config.host, all through
 * InitService.request. realNameAuth shows a form, POSTs the typed name and ID number with the
 * user's token and reports the server's adult flag; holidayCheck GETs with today's date and
 * reports the holiday flag. Server errors and failed requests both reach the callback's onFailure.
 */
package com.bradaria.newsdkplay.services

import android.app.Activity
import com.bradaria.newsdkplay.app.HolidayCheckCallback
import com.bradaria.newsdkplay.app.RealNameAuthCallback
import org.json.JSONObject
import java.time.LocalDate

class AntiAddictionService(
        private val config: AntiAddictionNewConfig,
        private val initService: InitService,
        private val loginService: LoginService
) {

    /**
     * With the switch off, adult at once; else the real-name form.
     */
    fun realNameAuth(activity: Activity, userId: String, callback: RealNameAuthCallback) {
        // Returning onSuccess's Unit result ends the method, so with the switch off no form or
        // request happens.
        if (!config.enable) return callback.onSuccess(true)
        // With one button the click is always Submit, and texts holds the two fields in hint
        // order, so 0 is the name and 1 the ID number.
        loginService.activityManager.showForm(activity, "Real-name verification", null, arrayOf("Name", "ID number"),
                arrayOf("Submit")) { _, texts ->
            val body = JSONObject().put("userId", userId).put("name", texts[0]).put("idNumber", texts[1])
            // The token is read when Submit is pressed, not when the form opens.
            initService.request("${config.host}/realname", body, loginService.state.token, loginService.exceptionHandler,
                    callback::onFailure) { callback.onSuccess(it.getBoolean("adult")) }
        }
    }

    /**
     * The date comes from the device's clock and zone in ISO year-month-day form, and no token is
     * sent.
     */
    fun holidayCheck(callback: HolidayCheckCallback) =
            initService.request("${config.host}/holiday?date=${LocalDate.now()}", null, null,
                    loginService.exceptionHandler, callback::onFailure) { callback.onSuccess(it.getBoolean("holiday")) }
}
