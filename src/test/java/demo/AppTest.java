/*
 * Shared helpers for the Robolectric tests: granting permissions, starting the activity, idling
 * the looper and reading logged lines. Tests check behaviour by reading ShadowLog. start therefore
 * clears the log after setup, so logs and scripts see only what a test itself caused.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;


import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts MainActivity as the launcher's splash does, and reads what the app logged and sent to JS. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static void grantPermissions() {
        // Granting both permissions up front lets MainActivity skip its permission request, which
        // MainActivityTest shows is what holds back QuickSDK's init.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static ActivityController<MainActivity> controller() {
        grantPermissions();
        return Robolectric.buildActivity(MainActivity.class);
    }

    static MainActivity start() {
        MainActivity activity = controller().setup().get();
        ShadowLog.clear();
        return activity;
    }

    static void idle() {
        // Runs the tasks posted to the main looper, such as delayed handler work, before a test
        // reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts that ConchJNI.RunJS received. */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (String message : logs("LayaAir")) {
            if (message.startsWith("RunJS ")) {
                // Drops the 6-character "RunJS " prefix: "RunJS JsToJava.saveLocalData()" becomes
                // "JsToJava.saveLocalData()".
                scripts.add(message.substring(6));
            }
        }
        return scripts;
    }
}
