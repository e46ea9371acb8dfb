/*
 * Ignores which view was clicked and forwards every click to the banner's performPageClick, the
 * same path PagerTouchListener uses for taps.
 */
package com.dorsazo.devtool.widget.view;

import android.view.View;

/**
 * A tap on a page loaded by setResId, setResLayoutId or setResLayoutView: the banner's click
 * handling.
 */
class PageClickListener implements View.OnClickListener {
	private final BannerView bannerView;

	PageClickListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	public void onClick(View v) {
		bannerView.performPageClick();
	}
}
