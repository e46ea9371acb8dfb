/*
 * Asks the pager's adapter to re-read the banner's views, and does nothing while the pager has no
 * adapter yet.
 */
package com.dorsazo.devtool.widget.view;

/**
 * Redraws the banner's pages after their views changed.
 */
class RefreshTask implements Runnable {
	private final BannerView bannerView;

	RefreshTask(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	public void run() {
		if (bannerView.pager.getAdapter() != null)
			bannerView.pager.getAdapter().notifyDataSetChanged();
	}
}
