/* Stand-in for TradPlus's TPAdInfo, the ad that a listener is told of. */
package com.tradplus.ads.base.bean;

public class TPAdInfo {
}
