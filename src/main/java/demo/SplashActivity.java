/*
 * Shows the SDK splash on a white background, then opens MainActivity and finishes itself so Back
 * cannot return to the splash.
 */
package demo;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        //闪屏结束后进入游戏主界面
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
