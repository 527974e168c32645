/*
 * Runs the app as a player starts it and prints its log lines and scripts to standard output. The
 * launcher's SplashActivity starts first. After one second of looper time, its next intent is
 * launched as MainActivity, since Robolectric records a started activity but does not create it.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: the README's start command. It starts the app under Robolectric from its launcher,
 * as a player would, and prints what it did: the stand-ins' log lines and every script sent to JS.
 */
public class StartApp extends AppTest {
    private static Activity launch(Intent intent) throws Exception {
        // The class named in the intent must be an Activity; otherwise asSubclass throws a
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startFromLauncher() throws Exception {
        // Log lines are written to standard output as they happen.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // Granted up front, so QuickSDK's init runs at once without a permission request.
        grantPermissions();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        launch(shadowOf(splash).getNextStartedActivity());
        idle();
    }
}
