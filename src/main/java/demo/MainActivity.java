/*
 * Hosts the game. onCreate wires up the channel SDK (notifiers, then permission-gated init), goes
 * full screen, hands itself to JSBridge and the rewarded-video handler, shows the splash dialog
 * and starts the update check that leads to the engine. checkApkUpdate loads assets config.ini and
 * verifies the network, then either starts the GameEngine plugin in initEngine or finishes the
 * activity. isLoad gates every later forwarding of pause, resume and destroy to that plugin. The
 * lifecycle callbacks from onStart to onDestroy also forward to Sdk, and onStop and onResume stop
 * and restart background music through JSBridge.
 */
package demo;

import adPackage.RewardedVideoHandler;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tradplus.ads.mobileads.util.SegmentUtils;
import com.tradplus.ads.open.TradPlusSdk;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    // 检测更新请求码
    public static final int AR_CHECK_UPDATE = 1;

    public static MainActivity activity;
    static Handler mHandler;
    /**
     * Static so JSBridge's posted Runnables can reach it; it is assigned in onCreate before the
     * update check can start the engine, so JS splash calls find it set.
     */
    public static SplashDialog mSplashDialog;

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Set only at the end of initEngine; until then mPlugin is null, which is why onPause,
     * onResume and onDestroy check this flag before touching the engine.
     */
    boolean isLoad = false;
    boolean isExit = false;
    public String TAG = "cocos日志";

    /**
     * Starts false and is cleared by onStop only when the process leaves the foreground; onResume
     * uses the false-to-true change to restart music once per return.
     */
    private boolean isInForground = false;
    // The product code and key handed to initQuickSDKInfo, kept for init after a permission answer.
    private String productCode, productKey;
    /**
     * The home key arrives as ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey": JS is asked to
     * save data, then the activity finishes and System.exit ends the process, so home closes the
     * game instead of backgrounding it. Screen on and off only log.
     */
    private BroadcastReceiver homeAndLockReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    JSBridge.saveLoacalData();
                	finish();
                    System.exit(0);
                }
            }else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // 开屏
            	Log.i("lock-", "--on");
            }else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // 锁屏
            	Log.i("lock-", "--off");
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The notifiers are registered before init is called, so the init result already has a
        // listener when it is reported.
        QuickSDK.getInstance().setIsLandScape(true);
        Sdk.getInstance().onCreate(this);
        initQkNotifiers();
        initQuickSDKInfo("YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");

        // requestFeature has to run before any content view is set; here that holds because
        // setContentView only happens later, in initEngine.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

        // These static references must exist before checkApkUpdate, which can start the engine
        // synchronously and let JS call into JSBridge.
        JSBridge.mMainActivity = this;
        RewardedVideoHandler.mMainActivity = this;

        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        // With the network up and update handling off in config, this reaches initEngine
        // synchronously inside onCreate.
        checkApkUpdate(this);
        JSBridge.vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        
        initAllSDKAd();
        initHomeInfo();
    }
    
    private void initAllSDKAd () {
    	// The ad SDK is initialised and given its custom segment map before rewarded video (code
    	// 0) and banner (code 1) are loaded through JSBridge.loadAd.
    	TradPlusSdk.initSdk(MainActivity.this, "YOUR_TRADPLUS_APP_ID");
        HashMap<String, String> customMap = new HashMap<String, String>();
        customMap.put("channel", "1");
        SegmentUtils.initCustomMap(customMap);
        
    	JSBridge.loadAd("0");
    	JSBridge.loadAd("1");
    }

    /**
     * If either permission is missing, both are requested with request code 1 and SDK init is left
     * to onRequestPermissionsResult; otherwise init runs at once. An exception during the check
     * takes the same request path.
     */
    void initQuickSDKInfo(String product_Code, String product_key) {
        productCode = product_Code;
        productKey = product_key;
        try {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                Sdk.getInstance().init(MainActivity.this, product_Code, product_key);

            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission result reaches this method and triggers init, whatever the request code
        // and whether the first permission was granted or denied; only grantResults[0] is
        // inspected.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Sdk.getInstance().init(MainActivity.this, productCode, productKey);
        } else {
            //权限拒绝  继续执行  原有逻辑
            Sdk.getInstance().init(MainActivity.this, productCode, productKey);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    private void initHomeInfo() {
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_SCREEN_ON);
        homeFilter.addAction(Intent.ACTION_SCREEN_OFF);
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        
        registerReceiver(homeAndLockReceiver, homeFilter);
    }



    /**
     * Creates the runtime proxy and engine plugin and links them. It sets the options before
     * game_plugin_init, and only after init takes the plugin's view as the activity content.
     */
    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        // 可以配置从asset读取分包资源
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());

        isLoad = true;
    }

    /**
     * With the config's m_bCheckNetwork off, the check is skipped and true is returned; otherwise
     * an active network must exist and be both available and connected.
     */
    public boolean isOpenNetwork(Context c ) {
        //初始化为off状态
        if (!config.GetInstance().m_bCheckNetwork)
            return true;

        ConnectivityManager connManager = (ConnectivityManager) c.getSystemService(CONNECTIVITY_SERVICE);

        if (connManager.getActiveNetworkInfo() == null || !connManager.getActiveNetworkInfo().isAvailable() || !connManager.getActiveNetworkInfo().isConnected()) {
            return false;
        }

        return true;
    }

    /**
     * Offers the wireless settings screen. Its result comes back to onActivityResult with
     * requestCode, which for AR_CHECK_UPDATE reruns the update check. Declining cancels the dialog
     * and finishes the activity, and touches outside the dialog do not dismiss it.
     */
    public void settingNetwork(final Context c, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 进入手机网络设置界面功能实现
                        try {
                            Intent intent;
                            // Build.VERSION.SDK is the API level as a string. Above 10 the
                            // standard wireless settings action is used; otherwise the settings
                            // component is targeted by its class name.
                            if (Integer.valueOf(android.os.Build.VERSION.SDK) > 10 ){
                                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            }else{
                                intent = new Intent();
                                ComponentName comp = new ComponentName(
                                        "com.android.settings",
                                        "com.android.settings.WirelessSettings");
                                intent.setComponent(comp);
                                intent.setAction("android.intent.action.VIEW");
                            }
                            ((Activity)c).startActivityForResult(intent, requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        builder.setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 用户选择不进行网络设置时的操作
                dialog.cancel();
                ((Activity)c).finish();

            }
        });

        AlertDialog ad = builder.create();
        ad.setCanceledOnTouchOutside( false );
        ad.show();
    }


    /**
     * With no network this shows the settings dialog and returns without calling back; the retry
     * then comes through onActivityResult.
     */
    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback ) {

        if (!isOpenNetwork(context)) {
            settingNetwork(context, MainActivity.AR_CHECK_UPDATE);
            return;
        }

        // IsHandleUpdateAPK "0", which is also the default when the key is absent, calls back 1 at
        // once. Any other value lets AutoUpdateAPK decide and forward its result.
        if("0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0" ) ) ) {
            Log.e( "0", "==============Java流程 checkApkUpdate 不许要自己管理update" );
            callback.onReceiveValue(1);
            return;
        }
        Log.e( "0", "==============Java流程 checkApkUpdate" );
        new AutoUpdateAPK( context, new ValueCallback<Integer>()
        {
            @Override
            public void onReceiveValue(Integer i)
            {
                Log.e( "", ">>>>>>>>>>>>>>>>>>" );
                callback.onReceiveValue(i);
            }
        });
    }

    public void checkApkUpdate(final Context context) {

        // config.ini is read from the assets on the classpath before the two-argument overload
        // consults m_bCheckNetwork and IsHandleUpdateAPK, so each rerun after network settings
        // reloads it.
        InputStream inputStream = this.getClass().getResourceAsStream("/assets/config.ini");

        config.GetInstance().init(inputStream);
        this.checkApkUpdate(context, new ValueCallback<Integer>()
        {
            @Override
            public void onReceiveValue(Integer i)
            {
                // 1: 无需更新，启动引擎；其它值退出
                if(i == 1)
                {
                    initEngine();
                }
                else
                {
                    MainActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK sees the result first; AR_CHECK_UPDATE comes back from the network settings
        // screen and restarts the whole check, config reload included.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
        if( requestCode == AR_CHECK_UPDATE ) {
            this.checkApkUpdate(this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
        if (isLoad) {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves game data through JS before the exit flow starts. It is consumed here, so the
        // base class does not finish the activity behind the exit dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            JSBridge.saveLoacalData();
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public void onWindowFocusChanged(boolean hasFocus){
    	super.onWindowFocusChanged(hasFocus);
    	   // Immersive sticky mode is reapplied each time the window regains focus, and only on
    	   // API 19 and later, where that flag exists.
    	   if (hasFocus && Build.VERSION.SDK_INT >= 19) {
    	        View decorView = getWindow().getDecorView();
    	        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    	                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    	                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    	                | View.SYSTEM_UI_FLAG_FULLSCREEN
    	                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    	                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    	    }
    }
    

    private long exitTime = 0;

    /**
     * Runs JsToJava.rewardAdSuccess with no argument, unlike JSBridge.javaRewardAdSccess, which
     * passes the ad id.
     */
    public void sendReward(){
    	
    	ConchJNI.RunJS("JsToJava.rewardAdSuccess()");
    	
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
        // Music stops only when the app's process is no longer foreground, so stops that leave the
        // process in the foreground keep it playing; command "0" also releases the player.
        if (!isAppOnForeground()) {
        	JSBridge.jsPlaySound("0");
        	isInForground = false;
        }
    }



    @Override
    protected void onResume() {
    	super.onResume();
		Sdk.getInstance().onResume(this);

    	// Only on the first resume after a background stop: if JS has reported the game started
    	// and music on, command "3" runs replay, and because onStop released the player, replay
    	// rebuilds it for the last level.
    	if (!isInForground) {
    		if (JSBridge.isGameStart && JSBridge.isPlayBgMusic) {
    			JSBridge.jsPlaySound("3");
    		}
    		isInForground = true;
    	}
    	
        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
    }
    
    

    /**
     * Looks for a running process whose name equals the package name and whose importance is
     * foreground; a null process list counts as background.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Login is retried after init failure, login cancel or failure, logout success or failure, and
     * account-switch failure, so the player keeps getting a login prompt. A successful login
     * reports role info as newly created and starts real-name verification, and exit success
     * finishes the activity.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onFailed(String s, String s1) {
            	User.getInstance().login(MainActivity.this);
            }

            @Override
            public void onSuccess() {

            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user info on success is ignored, so neither role info nor verification
                // runs.
                if (userInfo != null) {
                    setUserInfo("",true);
                    verifyRealName();
                }
            }

            @Override
            public void onCancel() {
            	User.getInstance().login(MainActivity.this);
            }

            @Override
            public void onFailed(String s, String s1) {

            	User.getInstance().login(MainActivity.this);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
            	User.getInstance().login(MainActivity.this);
            }

            @Override
            public void onFailed(String s, String s1) {

            	User.getInstance().login(MainActivity.this);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String s, String s1) {

            	User.getInstance().login(MainActivity.this);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }


    /**
     * When the SDK provides its own exit dialog it is used directly. Otherwise a local confirm
     * dialog calls the same SDK exit, whose ExitNotifier success then finishes the activity.
     */
    private void exit() {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(MainActivity.this);
                }
            }).setNegativeButton("取消", null).show();
        }

    }

    /**
     * Builds a role record with every field fixed at "0" except balance, creation time and friend
     * list; an empty gold string reports balance "100", and gold must not be null. isCreate is
     * true from login success and false from JSBridge.javaUploadRoleInfo.
     */
    public void setUserInfo(String gold, boolean isCreate) {
        GameRoleInfo info = new GameRoleInfo();

        info.setServerID("0");
        info.setServerName("0");
        info.setGameRoleName("0");
        info.setGameRoleID("0");
        info.setGameUserLevel("0");
        info.setVipLevel("0");
        info.setGameBalance(gold.equals("")?"100":gold);
        info.setGameUserLevel("0");
        info.setPartyName("0");
        // Current Unix time in whole seconds, so the reported creation time changes on every call.
        info.setRoleCreateTime(Long.toString(System.currentTimeMillis() / 1000));
        info.setPartyId("0");
        info.setGameRoleGender("0");
        info.setGameRolePower("0");
        info.setPartyRoleId("0");
        info.setPartyRoleName("0");
        info.setProfessionId("0");
        info.setProfession("0");
        info.setFriendlist("无");

        User.getInstance().setGameRoleInfo(MainActivity.this, info, isCreate);
    }

    /**
     * Posted to the UI thread, and the SDK function is called only when the SDK reports it
     * supported. The success callback expects a JSONObject as its first argument.
     */
    private void verifyRealName() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105: 实名认证功能
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(MainActivity.this, 105, new BaseCallBack() {
                        @Override
                        public void onFailed(Object... objects) {
                        }

                        @Override
                        public void onSuccess(Object... objects) {
                            if (objects != null && objects.length > 0) {
                                JSONObject jsonObject = (JSONObject) objects[0];
                                try {
                                    String uid = jsonObject.getString("uid");
                                    int age = jsonObject.getInt("age");
                                    Boolean isRealName = jsonObject.getBoolean("realName");
                                    Boolean resumeGame = jsonObject.getBoolean("resumeGame");
                                    String others = jsonObject.getString("other");
                                } catch (JSONException e) {
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
