package com.dorsazo.devtool.widget.view;

import android.view.View;

/**
 * A tap on a caller's page view (setResLayoutView): the banner's click handling.
 */
class ViewItemClickListener implements View.OnClickListener {
	private final BannerView bannerView;

	ViewItemClickListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	public void onClick(View v) {
		bannerView.autoScroll();
	}
}
