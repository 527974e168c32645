/*
 * Stand-in for TradPlus's rewarded video: a shown ad plays to its end at once, so the listener
 * gets the reward and then the close.
 */
package com.tradplus.ads.open.reward;

import android.app.Activity;

import com.tradplus.ads.base.FullScreenAd;
import com.tradplus.ads.base.bean.TPAdInfo;

public class TPReward extends FullScreenAd {
    private RewardAdListener mListener;

    public TPReward(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setAdListener(RewardAdListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLoaded() {
        mListener.onAdLoaded(new TPAdInfo());
    }

    public void showAd(Activity activity, String sceneId) {
        if (show(sceneId)) {
            TPAdInfo info = new TPAdInfo();
            mListener.onAdReward(info);
            mListener.onAdClosed(info);
        }
    }
}
