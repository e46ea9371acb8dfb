/*
 * A ViewPager whose hand swiping can be switched off, while setCurrentItem calls such as
 * AutoScrollHandler's still turn pages.
 */
package com.dorsazo.devtool.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * The BannerView's pager; setCanScroll(false) stops swiping by hand.
 */
class BannerViewPager extends ViewPager {
	final BannerView bannerView;
	private boolean canScroll = true;

	BannerViewPager(BannerView bannerView, Context context) {
		super(context);
		this.bannerView = bannerView;
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With canScroll false, super is never reached, so the pager neither takes touches from
		// its pages nor starts a drag.
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canScroll && super.onTouchEvent(ev);
	}
}
