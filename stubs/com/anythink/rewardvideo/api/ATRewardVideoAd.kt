// Stand-in for the ad service's rewarded-video ad. No network: a load
// succeeds once ATSDK.init has run and the placement id is not empty, and a ready ad plays at once.
// Every callback runs on the main thread.
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.core.common.b.j

/**
 * The context, and the activity passed to show, go unused in this stub, whereas the ad service
 * plays the video full-screen. onRewardedVideoAdPlayClicked is never called here.
 */
class ATRewardVideoAd(context: Context, private val placementId: String?) {

    private lateinit var listener: ATRewardVideoListener
    private var ready = false

    fun setAdListener(listener: ATRewardVideoListener) {
        this.listener = listener
    }

    fun isAdReady() = ready

    fun load() = step("load") {
        if (j.a().e() == null || placementId.isNullOrEmpty()) {
            listener.onRewardedVideoAdFailed(AdError("2001", "SDK not initialised or placement id empty"))
        } else {
            ready = true
            listener.onRewardedVideoAdLoaded()
        }
    }

    fun show(activity: Activity) = step("show") {
        val info = ATAdInfo(placementId)
        if (!ready) {
            listener.onRewardedVideoAdPlayFailed(AdError("4001", "no ad ready"), info)
        } else {
            ready = false
            listener.onRewardedVideoAdPlayStart(info)
            listener.onRewardedVideoAdPlayEnd(info)
            listener.onReward(info)
            listener.onRewardedVideoAdClosed(info)
        }
    }

    private fun step(name: String, action: () -> Unit) {
        j.a().c("$name $placementId")
        j.a().a(Runnable(action))
    }
}
