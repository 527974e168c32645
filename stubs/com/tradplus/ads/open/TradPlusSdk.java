/* Stand-in for the TradPlus ad SDK's entry point: it logs the app id. No ad server is reached. */
package com.tradplus.ads.open;

import android.content.Context;
import android.util.Log;

public class TradPlusSdk {
    public static final String TAG = "TradPlus";

    public static void initSdk(Context context, String appId) {
        Log.i(TAG, "initSdk " + appId);
    }
}
