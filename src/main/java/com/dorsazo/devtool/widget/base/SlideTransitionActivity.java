/*
 * Activity that applies the right-slide animation pair each time it pauses, unless a subclass
 * turns this off.
 */
package com.dorsazo.devtool.widget.base;

import android.support.v4.app.FragmentActivity;

import com.teldelor.devtool.AnimResources;

/**
 * 在 onPause 时应用右滑动画。
 *
 */
public class SlideTransitionActivity extends FragmentActivity {

	private boolean slideEnabled = true;

	/**
	 * 设置当前 Activity 是否开启动画效果，默认为 true。
	 * 
	 * @param enabled
	 *            是否开启动画效果。
	 */
	protected void setSlideEnabled(boolean enabled) {
		slideEnabled = enabled;
	}

	@Override
	protected void onPause() {
		// Set before super.onPause so the animation applies to the transition now leaving this
		// activity.
		if (slideEnabled)
			overridePendingTransition(AnimResources.slide_right_in, AnimResources.slide_right_out);
		super.onPause();
	}

}
