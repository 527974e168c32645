/* Stand-in for TradPlus's interstitial: a shown ad is closed at once. */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;

import com.tradplus.ads.base.FullScreenAd;

public class TPInterstitial extends FullScreenAd {
    public TPInterstitial(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void showAd(Activity activity, String sceneId) {
        show(sceneId);
    }
}
