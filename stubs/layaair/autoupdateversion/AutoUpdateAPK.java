/*
 * Stand-in for the LayaAir runtime's APK update check. It reads the newest version code from the
 * address in config.ini's ApkUpdateUrl (any URL) off the main thread, then answers on the main
 * looper: 1 when nothing newer than the installed versionCode is there or the address can't be
 * read, 0 when a newer version is there (the app then closes for the update).
 */
package layaair.autoupdateversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class AutoUpdateAPK {
    public AutoUpdateAPK(final Context context, final ValueCallback<Integer> callback) {
        final String address = config.GetInstance().getProperty("ApkUpdateUrl", "");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int answer = check(context, address);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReceiveValue(answer);
                    }
                });
            }
        }).start();
    }

    private static int check(Context context, String address) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(address).openStream()))) {
            int newest = Integer.parseInt(reader.readLine().trim());
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (newest > installed) {
                Log.i(GameEngine.TAG, "update: version " + newest + " is newer than " + installed);
                return 0;
            }
            return 1;
        } catch (Exception e) {
            Log.w(GameEngine.TAG, "update: " + address + " can't be read");
            return 1;
        }
    }
}
