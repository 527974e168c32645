/* Stand-in for QuickSDK's BaseCallBack, the answer of an extended function. */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
