/*
 * Stand-in for TradPlus's banner view: a loaded banner shows a plain placeholder, a dark bar with
 * the word AD, at once or, after closeAutoShow(), on showAd().
 */
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tradplus.ads.open.TradPlusSdk;

public class TPBanner extends FrameLayout {
    private boolean mAutoShow = true;
    private boolean mLoaded;

    public TPBanner(Context context) {
        super(context);
    }

    public void closeAutoShow() {
        mAutoShow = false;
    }

    public void loadAd(String adUnitId) {
        Log.i(TradPlusSdk.TAG, "TPBanner loadAd " + adUnitId);
        mLoaded = true;
        if (mAutoShow) {
            showAd();
        }
    }

    public void showAd() {
        if (!mLoaded || getChildCount() > 0) {
            return;
        }
        TextView placeholder = new TextView(getContext());
        placeholder.setText("AD");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setGravity(Gravity.CENTER);
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        Log.i(TradPlusSdk.TAG, "TPBanner shown");
    }

    public void onDestroy() {
        removeAllViews();
        mLoaded = false;
        Log.i(TradPlusSdk.TAG, "TPBanner destroyed");
    }
}
