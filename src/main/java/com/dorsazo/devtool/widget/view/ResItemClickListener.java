package com.dorsazo.devtool.widget.view;

import android.view.View;

/**
 * A tap on an image page (setResId): the banner's click handling.
 */
class ResItemClickListener implements View.OnClickListener {
	private final BannerView bannerView;

	ResItemClickListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	public void onClick(View v) {
		bannerView.autoScroll();
	}
}
