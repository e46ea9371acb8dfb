/*
 * Only onPageSelected does work. It writes the shared BannerView state (currentIndex and the dot
 * backgrounds) and calls the banner's listeners; the scroll callbacks are ignored.
 */
package com.dorsazo.devtool.widget.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps currentIndex and the dots in step with the pager. With friendlyLoop the first and last
 * pages are copies: landing on one jumps to the page it copies, and dot i stands for page i + 1.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
	private final BannerView bannerView;

	PagerPageChangeListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	public void onPageSelected(int position) {
		BannerView b = bannerView;
		int count = b.pager.getAdapter().getCount();
		b.currentIndex = position;
		if (b.pageChangeListener != null)
			b.pageChangeListener.onPageChange(position);
		int index = position;
		if (b.friendlyLoop) {
			// Take friendlyLoop with 5 pages laid out as [copy of 3, 1, 2, 3, copy of 1]. Landing
			// on 0 jumps without animation to 3, and landing on 4 jumps to 1. Returning here
			// leaves the dots and the selected listener to the real page's own selection.
			if (position == 0 && count > 2) {
				b.pager.setCurrentItem(count - 2, false);
				return;
			}
			if (position == count - 1 && count > 2) {
				b.pager.setCurrentItem(1, false);
				return;
			}
			// With two or fewer pages no jump happens, so position 0 gives index -1 and no dot is
			// marked.
			index = position - 1;
		}
		if (b.dots != null) {
			for (int i = 0; i < b.dots.length; i++)
				b.dots[i].setBackgroundResource(i == index ? b.dotSelectedRes : b.dotUnselectedRes);
		}
		if (b.pageSelectedListener != null)
			b.pageSelectedListener.onPageSelected(index);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
