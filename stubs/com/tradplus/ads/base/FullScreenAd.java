/*
 * Part of the TradPlus stand-in: what its rewarded and interstitial ads share. Loading makes the
 * ad ready on the main looper; an ad once shown is no longer ready until loaded again.
 */
package com.tradplus.ads.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tradplus.ads.open.TradPlusSdk;

public abstract class FullScreenAd {
    private final String mAdUnitId;
    private boolean mReady;

    protected FullScreenAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * A load here never fails, and the ad is ready on the next main-looper turn; the TradPlus SDK
     * fetches the ad over the network, so a load there can fail and can take much longer.
     */
    public void loadAd() {
        Log.i(TradPlusSdk.TAG, getClass().getSimpleName() + " loadAd " + mAdUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                onLoaded();
            }
        });
    }

    protected void onLoaded() {
    }

    public boolean isReady() {
        return mReady;
    }

    /** Marks the ad shown; false when none is ready. */
    protected boolean show(String sceneId) {
        if (!mReady) {
            return false;
        }
        mReady = false;
        Log.i(TradPlusSdk.TAG, getClass().getSimpleName() + " shown " + mAdUnitId + " scene " + sceneId);
        return true;
    }
}
