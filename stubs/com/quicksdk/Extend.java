/*
 * Stand-in for QuickSDK's Extend: this channel supports no extended function.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public boolean isFunctionSupported(int functionType) {
        Log.i(QuickSDK.TAG, "isFunctionSupported " + functionType);
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        callBack.onFailed("function " + functionType + " not supported");
    }
}
