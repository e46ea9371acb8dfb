/*
 * Each run sends an empty message to the banner's handler, but only while autoChange is set;
 * otherwise the tick does nothing.
 */
package com.dorsazo.devtool.widget.view;

/**
 * Runs on the banner's timer thread and asks the UI thread's handler to turn the page.
 */
class AutoScrollTask implements Runnable {
	private final BannerView bannerView;

	AutoScrollTask(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	public void run() {
		if (bannerView.autoChange)
			bannerView.handler.sendEmptyMessage(0);
	}
}
