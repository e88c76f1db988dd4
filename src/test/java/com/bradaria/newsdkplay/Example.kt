/*
 * Walks the host app through the whole SDK flow against SdkServerStub and prints every callback.
 * The privacy policy is agreed, the SDK gets the server's URL for both hosts with anti-addiction
 * on, player1 signs in, the holiday check is asked for today, and a rewarded video is shown. Each
 * dialog is answered by submit right after the call that opens it, because submit acts on the
 * latest dialog.
 */
package com.bradaria.newsdkplay

import android.app.Activity
import android.os.Looper
import com.bradaria.newsdkplay.app.*
import com.bradaria.stubs.SdkServerStub
import com.calnenor.ADCallback
import com.calnenor.ADHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The host app's part, under Robolectric: `mvn -B test -Dtest=Example`. */
@RunWith(RobolectricTestRunner::class)
class Example {

    /**
     * use closes the server when the block ends, even if a step throws.
     */
    @Test
    fun run() = SdkServerStub().use { server ->
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sdk = SDKServicesManager.instance
        sdk.showPrivacyPolicyDialog(activity, object : FirstPrivacyPolicyCallBack {
            override fun onAgree() = println("privacy policy: agreed")
            override fun onDisagree() = println("privacy policy: disagreed")
        })
        submit()
        sdk.init(activity, SimbaSdkConfig(server.url, server.url, true))
        sdk.login(activity, object : LoginCallback {
            override fun onSuccess(userId: String, token: String, refreshToken: String) =
                    println("login: user $userId, token $token, refresh token $refreshToken")
            override fun onFailure(message: String) = println("login failed: $message")
        })
        submit("player1", "secret")
        sdk.holidayCheck(object : HolidayCheckCallback {
            override fun onSuccess(holiday: Boolean) = println("holiday today: $holiday")
            override fun onFailure(message: String) = println("holiday check failed: $message")
        })
        ADHelper.init(activity, "app-id", "app-key", "placement-1", object : ADCallback {
            override fun onRewardVideoAdLoaded() = println("rewarded video: loaded")
            override fun onRewardVideoAdFailed() = println("rewarded video: failed to load")
            override fun onRewardedVideoPlayFailed() = println("rewarded video: failed to play")
            override fun onRewardVideoAdClosed() = println("rewarded video: closed")
            override fun onReward() = println("rewarded video: reward")
        })
        ADHelper.showRewardVideo()
        // Idling the main looper runs the queued ad work, so the ad lines are printed before the
        // test returns.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
