/*
 * Serves the banner's views list as pages. The list is read live, so RefreshTask's
 * notifyDataSetChanged is needed after it changes.
 */
package com.dorsazo.devtool.widget.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of a BannerView: its views, one per page.
 */
class BannerPagerAdapter extends PagerAdapter {
	private final BannerView bannerView;

	BannerPagerAdapter(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public int getCount() {
		return bannerView.views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its own view, the one instantiateItem returns.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = bannerView.views.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; it stays in the list and is added again when the page comes
		// back.
		container.removeView((View) object);
	}
}
