/*
 * Static bridge between the game's JavaScript and native Android: the JS side calls these methods
 * with string arguments, and Java answers by running JsToJava.* snippets through ConchJNI.RunJS.
 * Login and logout go to the User singleton, and ad requests go to the banner, interstitial and
 * rewarded-video handlers. Vibration and level music use the vibrator field and a lazily created
 * MySoundMgr. MainActivity.onCreate must set mMainActivity and vibrator before these calls are
 * useful. Splash-screen updates are posted to the main-looper handler and act on
 * MainActivity.mSplashDialog, while isGameStart and isPlayBgMusic are only recorded here and read
 * by MainActivity.onResume.
 */
package demo;

import adPackage.BannerHandler;
import adPackage.InterstitialHandler;
import adPackage.RewardedVideoHandler;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.quicksdk.User;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {

	/**
	 * Bound to the main looper, so posted Runnables reach UI objects such as the splash dialog
	 * whatever thread the JS call arrives on.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	private static MySoundMgr mySoundMgr;
	public static boolean isGameStart = false;
	public static boolean isPlayBgMusic = false;
	
	//手机震动
	public static Vibrator vibrator;

	public static MainActivity mMainActivity = null;
	
	/**
	 * "0" starts a login on the UI thread and "1" posts a logout through m_Handler; any other
	 * value does nothing, and a null argument throws on equals.
	 */
	public static void javaShowLogin(String loginStatus){
		if(loginStatus.equals("0")){
			mMainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					User.getInstance().login(mMainActivity); 
				}
			});
		}else if(loginStatus.equals("1")){
			m_Handler.post(new Runnable() {
				public void run() {
					 User.getInstance().logout(mMainActivity);
				}
			});
		}
	}
	
	public static void javaUploadRoleInfo(String str){
		mMainActivity.setUserInfo(str, false);
	}
	
	
	public static void showRewardAd(String rewardId){
		RewardedVideoHandler.showRewardAd(rewardId);
	}
	
	public static void javaRewardAdSccess(String adId){
		// The id is spliced into a single-quoted JS string, so "5" runs
		// JsToJava.rewardAdSuccess('5').
		ConchJNI.RunJS("JsToJava.rewardAdSuccess('" +adId +"')");
	}
	
	public static void showRewardFailed(String adId){
		ConchJNI.RunJS("JsToJava.rewardAdFailed('"+adId+"')");
	}
	
	public static void closeVideoAd(String adId){
		ConchJNI.RunJS("JsToJava.closeRewardVideoAd('"+adId+"')");
	}
	
	public static void javaGoRewardScene(String afterRewardSceneId){
		RewardedVideoHandler.setRewardSceneId(afterRewardSceneId);
	}
	
	public static void showInterstitialAd(String adId){
		InterstitialHandler.showInterstitialAd();
	}
	
	public static void showBanner(String showBannerSceneId){
		BannerHandler.showBanner();
	}
	
	public static void hideBanner(String hideBannerSceneId){
		BannerHandler.hideBanner();
	}
	
	public static void closeBanner(String closeBannerSceneId){
		BannerHandler.destoryBannerAd();
	}
	
	
	/**
	 * Only 0, 1 and 3 load anything; any other number falls to default, and text that is not an
	 * integer makes parseInt throw NumberFormatException.
	 */
	public static void loadAd(String adType){
		int iAdType = Integer.parseInt(adType);
		switch (iAdType) {
		case 0://加载激励视频
			RewardedVideoHandler.initAd(mMainActivity);
			break;
		case 1://加载banner
			BannerHandler.initAd(mMainActivity);
			break;
		case 3://加载插屏
			InterstitialHandler.initAd(mMainActivity);
			break;
		default:
			break;
		}
	}
	
	public static void showSplashAd(String showSplash){
	}
	
	static String logText = "";
	
	public static void showTestText(String log) {
		// Log lines pile up for the life of the process, each prefixed by "$", and the whole
		// history is resent on every call: after "a" then "b", JS receives "$a$b".
		logText = logText + "$" + log;
		ConchJNI.RunJS("JsToJava.showTestText('"+logText+"')");
	}
	
	
	/**
	 * 手机震动接口
	 * @param vibTimer  震动的时间
	 */
	public static void javaVibrate(String vibTimer){
		if(vibrator == null){
			return;
		}
		// The string is parsed as a duration in milliseconds; non-numeric text throws before
		// vibrate is reached.
		long timer = Long.parseLong(vibTimer);
		vibrator.vibrate(timer);
	}
	
	
	/**
	 * 游戏内关卡音乐
	 * @param soundParam :     passNum/flag：   关卡:   例如：1|第一关
	 * '1'为播放     '0'为停止     '2'为暂停     '3'为重新播放
	 */
	public static void jsPlaySound(String soundParam){
		// Created on first use with the current activity, so mMainActivity must already be set
		// when the first sound command arrives.
		if(mySoundMgr == null){
			mySoundMgr = new MySoundMgr(mMainActivity);
		}
		
		// For "1|3" the split gives ["1","3"] and level 3 plays; "1" with no level throws
		// ArrayIndexOutOfBoundsException, while the other commands ignore anything after the bar.
		String soundParams[] = soundParam.split("\\|");
		
		if(soundParams[0].equals("1")){
			int passNum = Integer.parseInt(soundParams[1]);
			mySoundMgr.play(passNum); 
		}else if(soundParams[0].equals("0")) {
			mySoundMgr.stop(); 
		}else if(soundParams[0].equals("2")){
			mySoundMgr.pause(); 
		}else if(soundParams[0].equals("3")){
			mySoundMgr.replay(); 
		}
	}
	
	
	/**
	 * 游戏是否开始        js调用    用于切到后台上否播放
	 * @param flag  //0/1   0:没开始   1：开始
	 */

	public static void  jsGameStart(String flag){
		// Only "0" clears the flag; any other string, such as "2", counts as started.
		if (flag.equals("0")) {
			isGameStart = false;
		}else {
			isGameStart = true;
		}
		
	}
	
	
	/**
	 * 背景音乐播放开关
	 * @param flag 0/1   1：播放   0：关闭 
	 */
	public static void  javaMusicPlay(String flag){
		if (flag.equals("0")) {
			isPlayBgMusic = false;
		}else {
			isPlayBgMusic = true;
		}
		
	}
	
	
 
	
	public static void saveLoacalData(){
		ConchJNI.RunJS("JsToJava.saveLocalData()");
	}
	

	/**  隐藏loadding页面 */

	public static void hideSplash(){

		m_Handler.post(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.dismissSplash();
			}
		});

	}

	/** 设置提示文字颜色 */

	public static void setFontColor(final String color) {

		m_Handler.post(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.setFontColor(android.graphics.Color
						.parseColor(color));
			}
		});

	}

	/**  设置提示语 */
	final static public void setTips(final JSONArray tips) {

		m_Handler.post(new Runnable() {
			public void run() {
				try {

					// Tips are copied out of the JSONArray on the main thread; if reading any
					// element fails, the exception is printed and no tips are set.
					String[] strTips = new String[tips.length()];

					for (int i = 0; i < tips.length(); i++) {
						strTips[i] = tips.getString(i);
					}

					MainActivity.mSplashDialog.setTips(strTips);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/** 设置背景颜色 */
	final static public void bgColor(final String color) {

		m_Handler.post(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.setBackgroundColor(android.graphics.Color
						.parseColor(color));
			}
		});

	}

	/** 进度条加载进度 */
	final static public void loading(final double percent) {

		m_Handler.post(new Runnable() {
			public void run() {

				// The cast drops the fraction, so 45.9 shows as 45.
				MainActivity.mSplashDialog.setPercent((int) percent);
			}
		});

	}

	final static public void showTextInfo(final boolean showText) {

		m_Handler.post(new Runnable() {
			public void run() {

				MainActivity.mSplashDialog.showTextInfo(showText);
			}
		});

	}
}
