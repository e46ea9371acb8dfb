package com.dorsazo.devtool.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * The BannerView's pager; setScanScroll(false) stops swiping by hand.
 */
class BannerViewPager extends ViewPager {
	final BannerView bannerView;
	private boolean scanScroll = true;

	BannerViewPager(BannerView bannerView, Context context) {
		super(context);
		this.bannerView = bannerView;
	}

	public void setScanScroll(boolean scanScroll) {
		this.scanScroll = scanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scanScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scanScroll && super.onTouchEvent(ev);
	}
}
