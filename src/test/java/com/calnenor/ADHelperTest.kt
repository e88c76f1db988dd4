/*
 * Checks ADHelper's rewarded-video flow, recording each ADCallback event as a string so that the
 * order can be compared. Each test resets ADHelper's static state and inits it with a fresh
 * activity and a placement id. It then idles the main looper, where ATRewardVideoAd runs its load
 * and show steps.
 */
package com.calnenor

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ADHelperTest {

    private val events = mutableListOf<String>()
    private val callback = object : ADCallback {
        override fun onRewardVideoAdLoaded() { events += "loaded" }
        override fun onRewardVideoAdFailed() { events += "failed" }
        override fun onRewardedVideoPlayFailed() { events += "play failed" }
        override fun onRewardVideoAdClosed() { events += "closed" }
        override fun onReward() { events += "reward" }
    }

    /** ADHelper keeps its state in statics and takes only the first init, so each test starts it anew. */
    private fun init(placementId: String) {
        // Both fields are static, so null works as the receiver, and a renamed field makes
        // getDeclaredField throw.
        ADHelper::class.java.getDeclaredField("sInit").apply { isAccessible = true }.setBoolean(null, false)
        ADHelper::class.java.getDeclaredField("rewardVideoAd").apply { isAccessible = true }.set(null, null)
        ADHelper.init(Robolectric.buildActivity(Activity::class.java).setup().get(), "app-id", "app-key", placementId, callback)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showLoadsAnAdWhenNoneIsReadyThenShowsThePreloadedNextAtOnce() {
        init("placement")
        ADHelper.showRewardVideo()
        idle()
        assertEquals(listOf("loaded", "reward", "closed", "loaded"), events)
        events.clear()
        ADHelper.showRewardVideo()
        idle()
        assertEquals(listOf("reward", "closed", "loaded"), events)
    }

    @Test
    fun loadWithoutShowReadiesTheAdAndASecondShowOfItFailsToPlay() {
        init("placement")
        ADHelper.loadRewardVideo(false)
        idle()
        assertEquals(listOf("loaded"), events)
        ADHelper.showRewardVideo()
        // Both shows are queued before the looper runs. The first clears ATRewardVideoAd's ready
        // flag, so the second finds no ad and fails to play, and the final loaded comes after
        // both.
        ADHelper.showRewardVideo()
        idle()
        assertEquals(listOf("loaded", "reward", "closed", "play failed", "loaded"), events)
    }

    @Test
    fun emptyPlacementIdFailsToLoad() {
        // ATRewardVideoAd fails a load when the placement id is empty, so only failed is recorded.
        init("")
        ADHelper.showRewardVideo()
        idle()
        assertEquals(listOf("failed"), events)
    }
}
