/* Stand-in for TradPlus's rewarded-ad listener. */
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * This listener declares only three callbacks; the TradPlus listener declares more, such as
 * onAdFailed and onAdClicked, which a class implementing it must also provide.
 */
public interface RewardAdListener {
    void onAdLoaded(TPAdInfo tpAdInfo);

    void onAdReward(TPAdInfo tpAdInfo);

    void onAdClosed(TPAdInfo tpAdInfo);
}
