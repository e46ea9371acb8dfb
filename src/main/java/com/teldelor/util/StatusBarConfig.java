/*
 * Reads every value once in the constructor from the activity's current configuration and the
 * platform's internal resources, so a new instance is needed after a rotation. Sizes are in pixels
 * and fall back to 0 when a resource is missing. Both navigation sizes are 0 when no navigation
 * bar is detected.
 */
package com.teldelor.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Sizes and placement of the system bars, read from the platform's resources, for StatusBarTint.
 */
public class StatusBarConfig {

	private final int statusBarHeight;
	private final boolean hasNavigationBar;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean inPortrait;
	private final float smallestWidthDp;

	public StatusBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		Resources res = activity.getResources();
		Configuration conf = res.getConfiguration();
		inPortrait = conf.orientation == Configuration.ORIENTATION_PORTRAIT;
		smallestWidthDp = conf.smallestScreenWidthDp;
		statusBarHeight = internalDimension(res, "status_bar_height");
		hasNavigationBar = hasNavBar(res);
		navigationBarHeight = hasNavigationBar
				? internalDimension(res, inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
		navigationBarWidth = hasNavigationBar ? internalDimension(res, "navigation_bar_width") : 0;
	}

	private static int internalDimension(Resources res, String name) {
		// getIdentifier returns 0 for an unknown name, so the id > 0 test gives 0 instead of
		// making a lookup that would throw.
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	private static boolean hasNavBar(Resources res) {
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// With no such resource, no navigation bar is reported, whatever the override says.
		if (id == 0)
			return false;
		boolean show = res.getBoolean(id);
		// "qemu.hw.mainkeys" overrides the resource: "1" means hardware keys, "0" a navigation bar.
		if ("1".equals(StatusBarTint.navBarOverrideProperty))
			show = false;
		else if ("0".equals(StatusBarTint.navBarOverrideProperty))
			show = true;
		return show;
	}

	public boolean hasNavBar() {
		return hasNavigationBar;
	}

	/** On phones in landscape the navigation bar sits at the right, elsewhere at the bottom. */
	public boolean isNavAtBottom() {
		// For example, smallestWidthDp 360 in landscape gives false, so the bar is at the right;
		// 600 or more gives true in either orientation.
		return smallestWidthDp >= 600 || inPortrait;
	}

	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	public int getNavBarHeight() {
		return navigationBarHeight;
	}

	public int getNavBarWidth() {
		return navigationBarWidth;
	}
}
