package com.dorsazo.devtool.widget.view;

import android.view.View;

/**
 * A tap on a page inflated from a layout (setResLayoutId): the banner's click handling.
 */
class LayoutItemClickListener implements View.OnClickListener {
	private final BannerView bannerView;

	LayoutItemClickListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	public void onClick(View v) {
		bannerView.autoScroll();
	}
}
