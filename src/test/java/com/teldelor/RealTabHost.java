/*
 * Empty Robolectric shadows for TabHost and TabHost.TabSpec, so the framework's own code runs for
 * both; they apply only when listed in Robolectric's configuration.
 */
package com.teldelor;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting: Robolectric's legacy ShadowTabHost adds tab indicators to the TabHost itself
 * instead of its TabWidget. These empty shadows put the framework's own TabHost and TabSpec code
 * back, so the tab bar is built as on a phone. Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
