/*
 * Checks MainActivity from start to destroy: SDK init and permissions, and the offline and APK
 * update checks that gate loading of the engine. It also covers the back-key exit dialog, the
 * screen receiver, and how lifecycle calls reach QuickSDK and the engine. isLoad tells whether the
 * engine was started; isFinishing shows that the activity closed itself.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class MainActivityTest extends AppTest {
    @Test
    public void gameStartInitsSdksShowsLoadingAndStartsEngine() {
        // Cleared before setup because controller, unlike start, keeps the log, and the init lines
        // written during setup are what this test reads.
        ShadowLog.clear();
        MainActivity activity = controller().setup().get();

        assertTrue(logs("QuickSDK").contains("init YOUR_PRODUCT_CODE"));
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(activity.isLoad);
        String init = logs("LayaAir").get(0);
        // The engine's first log line holds its options, with the game read from a local index.js,
        // followed by the cache path that RuntimeProxy returns.
        assertTrue(init, init.startsWith("init 3 options {localize=true, gameUrl=http://stand.alone.version/index.js} cache "
                + activity.getCacheDir().getAbsolutePath()));
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertNotNull(JSBridge.vibrator);
        List<String> ads = logs("TradPlus");
        // The TradPlus SDK is initialised and given the custom map before any ad loads.
        assertEquals(Arrays.asList("initSdk YOUR_TRADPLUS_APP_ID", "initCustomMap {channel=1}"), ads.subList(0, 2));
        assertTrue(ads.contains("TPReward loadAd YOUR_TRADPLUS_REWARD_UNIT_ID"));
        assertTrue(ads.contains("TPBanner loadAd YOUR_TRADPLUS_BANNER_UNIT_ID"));
    }

    @Test
    public void withoutPermissionsQuickSdkInitsOnTheAnswerEvenWhenDenied() {
        // Built without grantPermissions, so MainActivity asks for the permissions and holds
        // QuickSDK's init back.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(logs("QuickSDK").contains("init YOUR_PRODUCT_CODE"));
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;

        // Request code 1 with both permissions denied still starts QuickSDK's init: the answer is
        // what matters, not the grant.
        activity.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(logs("QuickSDK").contains("init YOUR_PRODUCT_CODE"));
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // idle runs the work the click posted, such as opening settings or finishing.
        idle();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network means no connection; online uses a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void offlineStartOpensSettingsAndChecksAgainOnReturn() {
        setOnline(false);
        MainActivity activity = start();
        // Offline, the engine is not started, and a dialog asks about network settings instead.
        assertFalse(activity.isLoad);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否对网络进行设置?", shadowOf(dialog).getMessage());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the wireless settings for a result.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

        setOnline(true);
        // Coming back from settings checks the network again; even a canceled result starts the
        // engine once the network is on.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isLoad);
    }

    @Test
    public void offlineStartDeclinedClosesTheActivity() {
        setOnline(false);
        MainActivity activity = start();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // The negative button closes the activity.
        assertTrue(activity.isFinishing());
    }

    private static MainActivity startWithUpdateCheck(File version, String newest) throws Exception {
        Files.write(version.toPath(), newest.getBytes());
        MainActivity activity = start();
        // Polls for up to 500 rounds of 10 ms, about 5 s, until the engine starts or the activity
        // finishes. Sleeping gives the check time to run, and idle runs what it posted to the main
        // looper.
        for (int i = 0; i < 500 && !activity.isLoad && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    @Test
    public void apkUpdateCheckStartsTheEngineOrClosesForANewerVersion() throws Exception {
        // Test classes come first on the class path, so this config.ini is the one the app reads.
        File config = new File("target/test-classes/assets/config.ini");
        File version = File.createTempFile("version", ".txt");
        config.getParentFile().mkdirs();
        // The config turns the APK update check on and points its URL at the temporary version
        // file.
        Files.write(config.toPath(), ("IsHandleUpdateAPK=1\nApkUpdateUrl=" + version.toURI()).getBytes());
        try {
            // With "32" as the newest version, the engine starts.
            MainActivity current = startWithUpdateCheck(version, "32");
            assertTrue(current.isLoad);
            // With "33", the activity finishes without starting the engine.
            MainActivity outdated = startWithUpdateCheck(version, "33");
            assertFalse(outdated.isLoad);
            assertTrue(outdated.isFinishing());
        } finally {
            // Both files are deleted even when an assertion fails, so other tests read no update
            // config.
            config.delete();
            version.delete();
        }
    }

    @Test
    public void backKeySavesThenAsksBeforeExiting() {
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        // A full down-and-up press of the back key saves the game through saveLocalData and opens
        // the exit dialog without finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        assertEquals(Arrays.asList("JsToJava.saveLocalData()"), scripts());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        // Declining keeps the game running.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // onKeyDown alone opens the dialog again; confirming calls QuickSDK's exit and finishes
        // the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(logs("QuickSDK").contains("exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOnAndOffAreLoggedByTheRegisteredReceiver() {
        MainActivity activity = start();
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // The receiver that MainActivity registers logs "--on" and "--off" under the tag "lock-";
        // idle delivers both broadcasts.
        assertEquals(Arrays.asList("--on", "--off"), logs("lock-"));
    }

    @Test
    public void lifecycleReachesQuickSdkAndTheEngine() {
        ActivityController<MainActivity> controller = controller().setup();
        ShadowLog.clear();
        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onActivityResult(5, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // QuickSDK gets every callback, including onRestart, onStart, onNewIntent, and
        // onActivityResult with its request code.
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 5", "onPause", "onStop", "onDestroy"), logs("QuickSDK"));
        // The engine gets only pause, resume and destroy, the last logged as "onDestory".
        assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onDestory"), logs("LayaAir"));

        View decor = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get().getWindow().getDecorView();
        // A second activity gaining window focus sets immersive sticky mode on its decor view.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
