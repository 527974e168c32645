/*
 * Keeps one TradPlus banner attached to the activity's decor view and pinned to the bottom. initAd
 * records the activity, then builds and loads the banner. showBanner, hideBanner and
 * destoryBannerAd act on that banner through mActivity, so initAd must run first. Every change to
 * the banner is posted with runOnUiThread, so the static banner field is only touched on the UI
 * thread.
 */
package adPackage;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.open.banner.TPBanner;

/**
 * TradPlus banner laid over the bottom of the game. It is loaded hidden and shown only when the
 * game asks; after destoryBannerAd nothing shows until initAd runs again.
 */
public class BannerHandler {
    private static final String AD_UNIT_ID = "YOUR_TRADPLUS_BANNER_UNIT_ID";

    private static Activity mActivity;
    private static TPBanner mTPBanner;

    public static void initAd(final Activity activity) {
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops any banner left by an earlier initAd, so a second call replaces the banner
                // instead of stacking two in the decor view.
                destroyBanner();
                mTPBanner = new TPBanner(activity);
                // With auto-show off, the loaded ad stays empty until showBanner calls showAd.
                mTPBanner.closeAutoShow();
                // The decor view keeps the banner when the engine view replaces the content.
                ((ViewGroup) activity.getWindow().getDecorView()).addView(mTPBanner, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                mTPBanner.loadAd(AD_UNIT_ID);
            }
        });
    }

    public static void showBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTPBanner != null) {
                    // hideBanner only sets GONE, so showing again must restore VISIBLE as well as
                    // call showAd.
                    mTPBanner.setVisibility(View.VISIBLE);
                    mTPBanner.showAd();
                }
            }
        });
    }

    public static void hideBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTPBanner != null) {
                    mTPBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void destoryBannerAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyBanner();
            }
        });
    }

    private static void destroyBanner() {
        if (mTPBanner != null) {
            // Once the field is cleared, later show and hide calls do nothing, because both check
            // for null; only initAd builds a new banner.
            mTPBanner.onDestroy();
            ((ViewGroup) mTPBanner.getParent()).removeView(mTPBanner);
            mTPBanner = null;
        }
    }
}
