/*
 * Static wrapper around one AnyThink reward video ad slot. init stores the activity, callback and
 * IDs and initializes ATSDK once. loadRewardVideo creates the ad lazily and loads it.
 * showRewardVideo shows a ready ad, or loads with a flag so the listener shows it once loaded. The
 * listener forwards events to the ADCallback, and closing an ad starts a reload that is not shown.
 */
package com.calnenor;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

public class ADHelper {

    private static final String TAG = ADHelper.class.getName();

    /**
     * Set only by the first init; the ad object and every show use it, so init must run before
     * load or show.
     */
    private static Activity currentActivity;
    private static ATRewardVideoAd rewardVideoAd;
    private static String APP_ID = "";
    private static String APP_KEY = "";
    private static String SLOT_ID = "";
    private static ADCallback mAdCallback;
    /**
     * Whether the listener should show the ad as soon as it loads; each loadRewardVideo call
     * overwrites it.
     */
    private static boolean isShow;
    private static boolean isCached;
    /**
     * Guards mInit so that only the first init call takes effect; later calls with other IDs or
     * callbacks are ignored.
     */
    private static boolean sInit;


    private static ATRewardVideoListener rewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Log.d("anythink", "adLoaded");
            mAdCallback.onRewardVideoAdLoaded();
            // A load started from showRewardVideo passes true, so the ad is shown here once it has
            // loaded.
            if (isShow) {
                rewardVideoAd.show(currentActivity);
            } else {
                isCached = true;
            }
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            mAdCallback.onRewardVideoAdFailed();
            Log.d("anythink", "ADError code:" + adError.getCode() + " msg:" + adError.getDesc());
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            Log.d("anythink", "adPlayStart");
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            Log.d("anythink", "adPlayEnd");
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            Log.e("anythink", "onRewardedVideoAdPlayFailed: " + adError.printStackTrace() + "\n ADInfo: " + atAdInfo.toString());
            mAdCallback.onRewardedVideoPlayFailed();
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            // The reload passes isShow false, so the next ad stays loaded until showRewardVideo
            // asks for it.
            mAdCallback.onRewardVideoAdClosed();
            //重新加载视频
            loadRewardVideo(false);
            Log.d("anythink", "adClosed");
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            Log.d("anythink", "adClick");
        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            Log.d("anythink", "adOnReward");
            mAdCallback.onReward();
        }
    };

    /*****
     * @param activity   当前Activity
     * @param appid      appId
     * @param appkey     AppKey
     * @param placementId 广告位ID
     * @param adCallback 回调
     */
    public static void init(Activity activity, String appid, String appkey, String placementId, ADCallback adCallback, boolean isDebug) {
        mInit(activity, appid, appkey, placementId, adCallback, isDebug);
    }

    public static void init(Activity activity, String appid, String appkey, String placementId, ADCallback adCallback) {
        mInit(activity, appid, appkey, placementId, adCallback, false);
    }


    private static void mInit(Activity activity, String appid, String appkey, String placementId, ADCallback adCallback, boolean isDebug) {

        if (!sInit) {
            //当前activity
            currentActivity = activity;
            //回调
            mAdCallback = adCallback;
            //广告位ID
            SLOT_ID = placementId;
            //AppID
            APP_ID = appid;
            //AppKey
            APP_KEY = appkey;
            //初始化SDK
            ATSDK.init(currentActivity.getApplicationContext(), APP_ID, APP_KEY);
            //检查集成情况。
            ATSDK.integrationChecking(currentActivity.getApplicationContext());

            ATSDK.setNetworkLogDebug(isDebug);
            sInit = true;
        }
    }

    /**
     * The ad object is created once, with the activity and slot from init, and is reused for each
     * later load.
     */
    public static void loadRewardVideo(boolean isShow) {
        ADHelper.isShow = isShow;
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(currentActivity, SLOT_ID);
            rewardVideoAd.setAdListener(rewardVideoListener);
        }
        rewardVideoAd.load();
    }


    /**
     * 展示激励广告
     */
    public static void showRewardVideo() {
        // With no ad object or no ready ad, this loads with isShow true and the listener shows the
        // ad on load.
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            // The show is posted to the activity's UI thread, so the caller's thread does not
            // matter.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardVideoAd.show(currentActivity);
                }
            });
        } else {
            loadRewardVideo(true);
        }
    }


}
