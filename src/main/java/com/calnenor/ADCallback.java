/*
 * Callbacks for rewarded-video events: loaded, load or playback failed, reward, and closed.
 */
package com.calnenor;

public interface ADCallback {
    void onRewardVideoAdLoaded();

    void onRewardVideoAdFailed();

    void onRewardedVideoPlayFailed();

    void onRewardVideoAdClosed();

    void onReward();
}
