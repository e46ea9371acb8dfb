/*
 * Every message, whatever its what or content, moves the shared BannerView's pager on by one page.
 */
package com.dorsazo.devtool.widget.view;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the banner to its next page on the UI thread, back to the first after the last.
 */
class AutoScrollHandler extends Handler {
	private final BannerView bannerView;

	AutoScrollHandler(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public void handleMessage(Message msg) {
		BannerViewPager pager = bannerView.pager;
		if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0)
			return;
		// With 4 pages, item 3 goes to (3 + 1) % 4 = 0. The guard above keeps the modulo from
		// dividing by zero.
		pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
	}
}
