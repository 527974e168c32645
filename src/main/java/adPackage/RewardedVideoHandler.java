/*
 * Wraps one TradPlus rewarded video and reports its outcome to the game through JSBridge.
 * showRewardAd stores the game's id in mRewardId before showing, so the listener's reward and
 * close callbacks report that same id. When no ad is ready, initAd replaces the TPReward and its
 * listener with new ones and starts a fresh load.
 */
package adPackage;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import demo.JSBridge;

/**
 * TradPlus rewarded video. The reward and the close are reported to JS with the id that the game
 * passed to showRewardAd; each close loads the next ad.
 */
public class RewardedVideoHandler {
    private static final String AD_UNIT_ID = "YOUR_TRADPLUS_REWARD_UNIT_ID";

    public static Activity mMainActivity;
    private static TPReward mTPReward;
    /**
     * The scene passed to showAd; it stays "" until setRewardSceneId is called and keeps its last
     * value afterwards.
     */
    private static String mSceneId = "";
    private static String mRewardId = "";

    public static void initAd(Activity activity) {
        mTPReward = new TPReward(activity, AD_UNIT_ID);
        mTPReward.setAdListener(new RewardAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
            }

            @Override
            public void onAdReward(TPAdInfo tpAdInfo) {
                JSBridge.javaRewardAdSccess(mRewardId);
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                JSBridge.closeVideoAd(mRewardId);
                mTPReward.loadAd();
            }
        });
        mTPReward.loadAd();
    }

    public static void setRewardSceneId(String sceneId) {
        mSceneId = sceneId;
    }

    /** With no ad ready the game is told at once, and another ad is loaded. */
    public static void showRewardAd(final String rewardId) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored on the UI thread before showAd, so the reward and close callbacks that
                // follow report this id.
                mRewardId = rewardId;
                if (mTPReward != null && mTPReward.isReady()) {
                    mTPReward.showAd(mMainActivity, mSceneId);
                } else {
                    JSBridge.showRewardFailed(rewardId);
                    initAd(mMainActivity);
                }
            }
        });
    }
}
