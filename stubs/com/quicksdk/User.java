/*
 * Stand-in for QuickSDK's User: login signs a local guest in, logout succeeds, and the role info is
 * only logged. No account server is reached.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Log.i(QuickSDK.TAG, "login guest");
        // The sign-in succeeds at once with no screen shown, unlike QuickSDK, which shows the
        // channel's login screen before it calls the notifier.
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo());
    }

    public void logout(Activity activity) {
        Log.i(QuickSDK.TAG, "logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        Log.i(QuickSDK.TAG, "setGameRoleInfo " + info + " create=" + isCreate);
    }
}
