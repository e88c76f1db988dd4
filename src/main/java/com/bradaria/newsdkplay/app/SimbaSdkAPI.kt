/*
 * Declares the operations a game calls on the SDK, covering setup, account handling, payment,
 * anti-addiction checks and a debug screen. Results come back through the callback arguments
 * rather than return values.
 */
package com.bradaria.newsdkplay.app

import android.app.Activity
import com.fasterxml.jackson.core.JsonProcessingException
import com.bradaria.sdkplay.open.info.PayInfo
import org.json.JSONException

interface SimbaSdkAPI {

    fun showPrivacyPolicyDialog(currentActivity: Activity, firstPrivacyPolicyCallBack: FirstPrivacyPolicyCallBack)

    /**
     * In SDKServicesManager, init must run before every other call except showPrivacyPolicyDialog,
     * because it builds the services those calls use.
     */
    fun init(currentActivity: Activity, config: SimbaSdkConfig?)

    @Throws(JsonProcessingException::class)
    fun login(currentActivity: Activity, callback: LoginCallback?)

    fun switchAccount(currentActivity: Activity, callback: LoginCallback?)

    fun bindGuestUser(currentActivity: Activity, callback: BindGuestCallback?)

    @Throws(JsonProcessingException::class, InterruptedException::class)
    fun getNewToken(refreshToken: String, callback: GetNewTokenCallBack?)

    @Throws(JsonProcessingException::class, InterruptedException::class)
    fun pay(currentActivity: Activity, payInfo: PayInfo, callback: PayCallback?)

    fun realNameAuth(currentActivity: Activity, userId: String, callback: RealNameAuthCallback?)

    @Throws(InterruptedException::class)
    fun holidayCheck(callback: HolidayCheckCallback?)

    @Throws(InterruptedException::class, JSONException::class)
    fun newRealNameAuth(currentActivity: Activity, userId: String, newRealNameAuthCallback: NewRealNameAuthCallback?)

    fun showDebugTool(currentActivity: Activity)

}
