/* Stand-in for TradPlus's SegmentUtils: it logs the custom traffic-group map. */
package com.tradplus.ads.mobileads.util;

import android.util.Log;

import com.tradplus.ads.open.TradPlusSdk;

import java.util.Map;

public class SegmentUtils {
    public static void initCustomMap(Map<String, String> customMap) {
        Log.i(TradPlusSdk.TAG, "initCustomMap " + customMap);
    }
}
