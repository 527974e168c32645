/*
 * A full-screen dialog whose vertical, centred layout holds a percent line above a tips line. The
 * constructor sets white text, 0% and a black background. The setters then change the text,
 * colours and visibility of the same views, which stay package-visible so tests can read them.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Loading screen over the game while it loads: the loading percent and the tips, in the colours
 * that the game sets through JSBridge.
 */
public class SplashDialog extends Dialog {
    LinearLayout mRootView;
    TextView mPercentView;
    TextView mTipsView;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Not cancelable, so the back key does not close the loading screen; it closes through
        // dismissSplash.
        setCancelable(false);
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setGravity(Gravity.CENTER);
        mRootView.setBackgroundColor(Color.BLACK);
        mPercentView = new TextView(context);
        mTipsView = new TextView(context);
        mRootView.addView(mPercentView);
        mRootView.addView(mTipsView);
        setFontColor(Color.WHITE);
        setPercent(0);
        setContentView(mRootView);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setFontColor(int color) {
        mPercentView.setTextColor(color);
        mTipsView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        // Tips are shown one per line: {"tip one", "tip two"} gives "tip one\ntip two".
        mTipsView.setText(TextUtils.join("\n", tips));
    }

    public void setBackgroundColor(int color) {
        mRootView.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean showText) {
        // INVISIBLE rather than GONE keeps the views' space, so the centred layout does not shift
        // when the text is hidden.
        int visibility = showText ? View.VISIBLE : View.INVISIBLE;
        mPercentView.setVisibility(visibility);
        mTipsView.setVisibility(visibility);
    }
}
