/*
 * Holds one TradPlus interstitial: initAd creates it and starts loading, and showInterstitialAd
 * shows it on the UI thread with an empty scene id. A call before initAd returns at once. A call
 * while the ad is not ready does nothing.
 */
package adPackage;

import android.app.Activity;

import com.tradplus.ads.open.interstitial.TPInterstitial;

/**
 * TradPlus interstitial: loaded when the game asks, shown when it is ready.
 */
public class InterstitialHandler {
    private static final String AD_UNIT_ID = "YOUR_TRADPLUS_INTERSTITIAL_UNIT_ID";

    private static Activity mActivity;
    private static TPInterstitial mTPInterstitial;

    public static void initAd(Activity activity) {
        mActivity = activity;
        mTPInterstitial = new TPInterstitial(activity, AD_UNIT_ID);
        mTPInterstitial.loadAd();
    }

    public static void showInterstitialAd() {
        if (mTPInterstitial == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTPInterstitial.isReady()) {
                    mTPInterstitial.showAd(mActivity, "");
                }
            }
        });
    }
}
