/*
 * Base activity for the app's screens. On API 19 and later it applies a theme stored in
 * preferences and tints a translucent status bar. On resume and pause it reports page and session
 * events to the analytics agent. It also closes any activity the system restores from saved state:
 * onRestoreInstanceState sets a shared preference flag, and onResume reads it, since the platform
 * calls onResume later in the same restart.
 */
package com.teldelor;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.teldelor.util.AppPreferences;
import com.teldelor.util.StatusBarTint;

public class BaseActivity extends FragmentActivity {
    
    /**
     * Sets or clears only the translucent-status bit and leaves every other window flag as it was.
     */
    @TargetApi(19)
    private void setStatusBarTranslucent(boolean makeTranslucent) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (makeTranslucent) {
            winParams.flags |= bits;
        }
        else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 设置透明状态标
        if (Build.VERSION.SDK_INT >= 19) {
            // The theme id comes from the "cons" preferences and falls back to Theme_NO when none
            // is stored.
            int modeId = getSharedPreferences("cons", 0).getInt("theme", R.style.Theme_NO);
            setTheme(modeId);
            setStatusBarTranslucent(true);
            StatusBarTint statusBarTint = new StatusBarTint(this);
            statusBarTint.setStatusBarVisible(true);
            statusBarTint.setStatusBarResource(R.color.status_bar_tint);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        AppPreferences.getInstance(this).setAppRestore("1");
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // 恢复标记为"1"时重置标记并关闭当前页面
        if (AppPreferences.getInstance(this).getAppRestore().equals("1")) {
            AppPreferences.getInstance(this).setAppRestore("0");
            finish();
        }
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
    
}
