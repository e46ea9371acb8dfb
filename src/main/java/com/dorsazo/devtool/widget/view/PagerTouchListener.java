/*
 * Stores the down point on the shared BannerView and compares the up point against the platform
 * touch slop.
 */
package com.dorsazo.devtool.widget.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * For pages from setAdapter, which carry no click listener: a touch that ends where it began is a
 * tap and goes to the banner's click handling. Swipes are left to the pager.
 */
class PagerTouchListener implements View.OnTouchListener {
	private final BannerView bannerView;

	PagerTouchListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			bannerView.downX = event.getX();
			bannerView.downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
			// A move under the slop on both axes is a tap. If the slop were 16 px, a 10 px drift
			// would click and a 20 px one would not.
			if (Math.abs(event.getX() - bannerView.downX) < slop
					&& Math.abs(event.getY() - bannerView.downY) < slop)
				bannerView.performPageClick();
		}
		// Never consumes the event, so the pager still scrolls on swipes.
		return false;
	}
}
