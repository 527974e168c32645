/*
 * Drives JSBridge's static entry points as the game script would. The effects are checked through
 * logs, sent scripts, the decor view, media player shadows and the splash dialog's views. Most
 * calls run inline, because the test runs on the main looper's thread and runOnUiThread executes
 * at once there; idle is called where work is posted or finishes later. The handlers and JSBridge
 * keep static state, so each test starts its own MainActivity.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mscgame.mrjb.R;
import com.quicksdk.QuickSDK;
import com.tradplus.ads.open.banner.TPBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game's script calls JSBridge's static methods by name; these tests call them the same way. */
public class JSBridgeTest extends AppTest {
    private static int count(List<String> list, String item) {
        return Collections.frequency(list, item);
    }

    @Test
    public void showLoginLogsInReportsANewRoleAndChecksRealName() {
        start();
        JSBridge.javaShowLogin("0");
        List<String> sdk = logs("QuickSDK");
        // With "0" the expected order is the guest login, then a role report with create=true and
        // a balance of 100, then the check for function 105.
        assertEquals("login guest", sdk.get(0));
        assertTrue(sdk.get(1), sdk.get(1).contains("gameBalance=100,") && sdk.get(1).endsWith("create=true"));
        assertEquals("isFunctionSupported 105", sdk.get(2));
    }

    @Test
    public void logoutCancelAndFailuresOpenLoginAgainOtherValuesDoNothing() throws Exception {
        start();
        JSBridge.javaShowLogin("1");
        idle();
        assertEquals(Arrays.asList("logout", "login guest"), logs("QuickSDK").subList(0, 2));
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.loginNotifier.onCancel();
        sdk.loginNotifier.onFailed("", "");
        sdk.logoutNotifier.onFailed("", "");
        sdk.initNotifier.onFailed("", "");
        sdk.switchAccountNotifier.onFailed("", "");
        sdk.switchAccountNotifier.onCancel();
        // Six "login guest" lines are expected in all, counting the one from the "1" call and
        // those from the notifier callbacks above.
        assertEquals(6, count(logs("QuickSDK"), "login guest"));

        ShadowLog.clear();
        JSBridge.javaShowLogin("2");
        idle();
        // The value "2" must leave no SDK call at all.
        assertEquals(0, logs("QuickSDK").size());
    }

    @Test
    public void uploadRoleInfoReportsTheBalanceAsAnExistingRole() {
        start();
        JSBridge.javaUploadRoleInfo("500");
        String report = logs("QuickSDK").get(0);
        // Unlike the login report, an upload reports the given balance with create=false, as a
        // role that already exists.
        assertTrue(report, report.contains("gameBalance=500") && report.endsWith("create=false"));
    }

    @Test
    public void rewardedVideoRewardsThenClosesAndFailsWhenNoneIsReady() {
        start();
        JSBridge.loadAd("0");
        // idle lets the rewarded load started by loadAd("0") finish, so the first show finds an ad
        // ready.
        idle();
        JSBridge.javaGoRewardScene("shop");
        JSBridge.showRewardAd("7");
        assertTrue(logs("TradPlus").contains("TPReward shown YOUR_TRADPLUS_REWARD_UNIT_ID scene shop"));
        // The next ad is still loading.
        JSBridge.showRewardAd("8");
        // Order matters here: the reward is reported before the close. The failed show reports its
        // own id, 8, not the 7 of the earlier show.
        assertEquals(Arrays.asList("JsToJava.rewardAdSuccess('7')", "JsToJava.closeRewardVideoAd('7')",
                "JsToJava.rewardAdFailed('8')"), scripts());
    }

    private static TPBanner banner(Activity activity) {
        // Only the decor view's direct children are searched, which is where BannerHandler adds
        // the banner; null means no banner is attached.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TPBanner) {
                return (TPBanner) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bannerShowsHidesAndIsDestroyed() {
        MainActivity activity = start();
        JSBridge.loadAd("1");
        TPBanner banner = banner(activity);
        // The banner holds nothing before showBanner, because BannerHandler turns auto-show off.
        assertEquals(0, banner.getChildCount());

        JSBridge.showBanner("");
        assertEquals("AD", ((TextView) banner.getChildAt(0)).getText().toString());
        JSBridge.hideBanner("");
        assertEquals(View.GONE, banner.getVisibility());
        JSBridge.showBanner("");
        assertEquals(View.VISIBLE, banner.getVisibility());

        JSBridge.closeBanner("");
        JSBridge.showBanner("");
        // After closeBanner the banner is gone from the decor view, and showBanner does not bring
        // it back, since the field it checks is null.
        assertNull(banner(activity));
        // The old banner reference is also left empty after onDestroy.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        start();
        JSBridge.loadAd("3");
        // idle lets the interstitial load finish, because showInterstitialAd shows nothing while
        // the ad is not ready.
        idle();
        JSBridge.showInterstitialAd("");
        // The trailing space after "scene" is the empty scene id that InterstitialHandler passes.
        assertTrue(logs("TradPlus").contains("TPInterstitial shown YOUR_TRADPLUS_INTERSTITIAL_UNIT_ID scene "));
    }

    private static List<ShadowMediaPlayer> players() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source reports a 60000 ms track with no preparation delay, so the shadow
        // players accept the sources the app sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The listener records each new player in order of creation, so last always returns the
        // newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    private static ShadowMediaPlayer last(List<ShadowMediaPlayer> players) {
        return players.get(players.size() - 1);
    }

    @Test
    public void levelMusicPlaysTheLevelsTrackAndFollowsCommands() {
        start();
        List<ShadowMediaPlayer> players = players();
        JSBridge.jsPlaySound("1|7");
        // Level 7 plays R.raw.bg3, and "2" then pauses it.
        assertEquals(R.raw.bg3, last(players).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, last(players).getState());
        JSBridge.jsPlaySound("2");
        assertEquals(ShadowMediaPlayer.State.PAUSED, last(players).getState());
        // "3" ends the paused player and starts a second one rather than resuming the first, hence
        // two players.
        JSBridge.jsPlaySound("3");
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, last(players).getState());
        JSBridge.jsPlaySound("0");
        assertEquals(ShadowMediaPlayer.State.END, last(players).getState());
        JSBridge.jsPlaySound("1|35");
        // Level 35 is the highest level with a track, bg14; levelsAbove35HaveNoTrack covers 36.
        assertEquals(R.raw.bg14, last(players).getSourceResId());
    }

    @Test
    public void levelsAbove35HaveNoTrack() {
        start();
        List<ShadowMediaPlayer> players = players();
        JSBridge.jsPlaySound("1|36");
        for (ShadowMediaPlayer player : players) {
            // A source resource id of 0 means no raw track was set on any player created for level
            // 36.
            assertEquals(0, player.getSourceResId());
        }
    }

    @Test
    public void musicStopsInTheBackgroundAndReplaysOnReturnWhenTheGameStartedWithMusic() {
        ActivityController<MainActivity> controller = controller().setup();
        List<ShadowMediaPlayer> players = players();
        // The game start and music flags are both "1", so music is on when the app goes to the
        // background.
        JSBridge.jsGameStart("1");
        JSBridge.javaMusicPlay("1");
        JSBridge.jsPlaySound("1|10");
        ActivityManager manager = (ActivityManager) controller.get().getSystemService(Activity.ACTIVITY_SERVICE);
        // With no running processes reported, the app is not found in the foreground list, so
        // stopping the activity counts as going to the background.
        shadowOf(manager).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, last(players).getState());

        controller.restart().resume();
        // On return, the track of the last level played, 10, starts again as bg4 in a new player.
        assertEquals(R.raw.bg4, last(players).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, last(players).getState());

        JSBridge.javaMusicPlay("0");
        // With music turned off, a background-and-return cycle leaves the last player ended.
        controller.pause().stop().restart().resume();
        assertEquals(ShadowMediaPlayer.State.END, last(players).getState());
    }

    @Test
    public void vibrateVibratesForTheGivenTimeAndIsDroppedBeforeTheVibratorIsThere() {
        start();
        JSBridge.javaVibrate("200");
        // The shadow vibrator records the duration parsed from the string, 200 ms.
        assertEquals(200, shadowOf(JSBridge.vibrator).getMilliseconds());
        JSBridge.vibrator = null;
        // With the vibrator null the call must return without throwing; the test passes only if
        // nothing is thrown.
        JSBridge.javaVibrate("300");
    }

    @Test
    public void loadingScreenFollowsTheGame() throws Exception {
        start();
        SplashDialog splash = MainActivity.mSplashDialog;
        // 42.9 shows as "42%" below: the fraction is dropped, not rounded.
        JSBridge.loading(42.9);
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        JSBridge.showTextInfo(false);
        // idle runs any UI update that JSBridge posted before the views are read.
        idle();
        assertEquals("42%", splash.mPercentView.getText().toString());
        assertEquals("tip one\ntip two", splash.mTipsView.getText().toString());
        assertEquals(Color.RED, splash.mTipsView.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) splash.mRootView.getBackground()).getColor());
        assertEquals(View.INVISIBLE, splash.mPercentView.getVisibility());

        JSBridge.hideSplash();
        idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void messagesReachTheGame() {
        MainActivity activity = start();
        // logText is static, so it is reset here before the texts are counted.
        JSBridge.logText = "";
        JSBridge.showTestText("a");
        // Each call appends "$" and the text to logText and sends the whole text so far: first
        // "$a", then "$a$b".
        JSBridge.showTestText("b");
        JSBridge.saveLoacalData();
        // sendReward sends rewardAdSuccess with no id, unlike the rewarded video path.
        activity.sendReward();
        assertEquals(Arrays.asList("JsToJava.showTestText('$a')", "JsToJava.showTestText('$a$b')",
                "JsToJava.saveLocalData()", "JsToJava.rewardAdSuccess()"), scripts());
    }
}
