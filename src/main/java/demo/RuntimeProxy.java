/*
 * Answers the LayaAir engine's request for a cache directory with the absolute path of the
 * activity's own cache directory, the path that ends the engine's init log line in
 * MainActivityTest.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The app's side of the LayaAir engine: it gives the engine the activity's cache directory.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }

    @Override
    public String getCacheDir() {
        return mActivity.getCacheDir().getAbsolutePath();
    }
}
