/*
 * Places coloured views behind an activity's translucent status bar and navigation bar so callers
 * can tint them. On KitKat and later, the constructor reads the theme attributes and window flags
 * to decide whether each bar is translucent. It then builds a StatusBarConfig for bar sizes and
 * placement, and adds a hidden, scrim-coloured view to the decor view for each translucent bar.
 * Each bar's setters leave the views untouched unless that bar was found translucent, because its
 * view exists only then. The views start GONE until setStatusBarVisible or setNavBarVisible is
 * called.
 */
package com.teldelor.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTint {
    /**
     * ARGB colour with alpha byte 0x99 over black, used as each bar view's starting background.
     */
    public static final int SCRIM_COLOR = 0x99000000;

    /**
     * Holds the system property read by reflection in the static block; it is null below KitKat or
     * when reflection fails.
     */
    static String navBarOverrideProperty;

    static {
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	    try {
		// SystemProperties is not public API, so its get method is reached through reflection. Any
		// Throwable leaves the value null instead of failing class loading.
		Class c = Class.forName("android.os.SystemProperties");
		Method m = c.getDeclaredMethod("get", String.class);
		m.setAccessible(true);
		navBarOverrideProperty = (String) m.invoke(null, "qemu.hw.mainkeys");
	    } catch (Throwable e) {
		navBarOverrideProperty = null;
	    }
	}
    }

    private final StatusBarConfig config;

    /**
     * Guards every status-bar setter, because statusBarView is created only when this is true.
     */
    private boolean statusTranslucent;
    private View statusBarView;
    /**
     * Last value passed to setStatusBarVisible, kept even when the bar is not translucent.
     */
    private boolean statusVisible;

    /**
     * Also forced to false when the config reports no navigation bar, so navBarView is never
     * created on such devices.
     */
    private boolean navTranslucent;
    private View navBarView;
    private boolean navVisible;

    /**
     * Each construction adds new bar views to the decor view, so build it once for each activity.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTint(Activity activity) {
	Window w = activity.getWindow();
	ViewGroup decorViewGroup = (ViewGroup) w.getDecorView();

	// Check KitKat+ stuff
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	    // Index 0 of the styled array is the status attribute and index 1 is the navigation
	    // attribute, matching the getBoolean calls below.
	    TypedArray a = activity.obtainStyledAttributes(new int[] {
		    android.R.attr.windowTranslucentStatus,
		    android.R.attr.windowTranslucentNavigation
	    });
	    try {
		statusTranslucent = a.getBoolean(0, false);
		navTranslucent = a.getBoolean(1, false);
	    } finally {
		a.recycle();
	    }

	    final WindowManager.LayoutParams winParams = w.getAttributes();
	    // A flag set on the window in code also counts, so either the theme or the flag makes a
	    // bar translucent.
	    if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
		statusTranslucent = true;
	    }
	    if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
		navTranslucent = true;
	    }

	}

	// Create bar configuration
	config = new StatusBarConfig(activity, statusTranslucent, navTranslucent);

	// No navigation bar, so nothing to tint there
	if (!config.hasNavBar())
	    navTranslucent = false;

	// Add status bar view if necessary
	if (statusTranslucent)
	    addStatusBarView(activity, decorViewGroup);

	// Add nav bar view if necessary
	if (navTranslucent)
	    addNavBarView(activity, decorViewGroup);
    }

    /**
     * A full-width strip at the top as tall as the status bar. When the translucent nav bar sits
     * on the right instead of the bottom, a right margin of its width stops the strip from
     * covering it. This relies on the constructor clearing navTranslucent beforehand.
     */
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
	statusBarView = new View(context);

	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
	params.gravity = Gravity.TOP;
	if (navTranslucent && !config.isNavAtBottom()) {
	    params.rightMargin = config.getNavBarWidth();
	}
	statusBarView.setLayoutParams(params);
	statusBarView.setBackgroundColor(SCRIM_COLOR);
	statusBarView.setVisibility(View.GONE);
	decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
	navBarView = new View(context);

	FrameLayout.LayoutParams params;

	// A bottom nav bar gets a full-width strip of nav-bar height; a side nav bar gets a
	// full-height strip of nav-bar width on the right.
	if (config.isNavAtBottom()) {
	    params = new FrameLayout.LayoutParams(
		    FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
	    params.gravity = Gravity.BOTTOM;
	} else {
	    params = new FrameLayout.LayoutParams(
		    config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
	    params.gravity = Gravity.RIGHT;
	}

	navBarView.setLayoutParams(params);
	navBarView.setBackgroundColor(SCRIM_COLOR);
	navBarView.setVisibility(View.GONE);
	decorViewGroup.addView(navBarView);
    }

    public StatusBarConfig getConfig() {
	return config;
    }

    /**
     * Each bar applies the value on its own, and a bar that is not translucent ignores it.
     */
    public void setTintAlpha(float alpha) {
	setStatusBarAlpha(alpha);
	setNavBarAlpha(alpha);
    }

    public void setTintColor(int color) {
	setStatusBarColor(color);
	setNavBarColor(color);
    }

    public void setTintDrawable(Drawable d) {
	setStatusBarDrawable(d);
	setNavBarDrawable(d);
    }

    public void setTintResource(int res) {
	setStatusBarResource(res);
	setNavBarResource(res);
    }

    // STATUS BAR

    public void setStatusBarVisible(boolean visible) {
	statusVisible = visible;

	if (!statusTranslucent)
	    return;

	statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isStatusBarVisible() {
	return statusVisible;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
	if (!statusTranslucent)
	    return;

	// View.setAlpha exists only from Honeycomb, so on older versions the alpha is ignored.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	    statusBarView.setAlpha(alpha);
	}
    }

    public void setStatusBarColor(int color) {
	if (!statusTranslucent)
	    return;

	statusBarView.setBackgroundColor(color);
    }

    public void setStatusBarDrawable(Drawable d) {
	if (!statusTranslucent)
	    return;

	statusBarView.setBackgroundDrawable(d);
    }

    public void setStatusBarResource(int res) {
	if (!statusTranslucent)
	    return;

	statusBarView.setBackgroundResource(res);
    }

    // NAV BAR

    public void setNavBarVisible(boolean visible) {
	navVisible = visible;

	if (!navTranslucent)
	    return;

	navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isNavBarVisible() {
	return navVisible;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha) {
	if (!navTranslucent)
	    return;

	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	    navBarView.setAlpha(alpha);
	}
    }

    public void setNavBarColor(int color) {
	if (!navTranslucent)
	    return;

	navBarView.setBackgroundColor(color);
    }

    public void setNavBarDrawable(Drawable d) {
	if (!navTranslucent)
	    return;

	navBarView.setBackgroundDrawable(d);
    }

    public void setNavBarResource(int res) {
	if (!navTranslucent)
	    return;

	navBarView.setBackgroundResource(res);
    }

}
