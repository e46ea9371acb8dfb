/*
 * Callback reached from both PageClickListener and PagerTouchListener through performPageClick.
 */
package com.dorsazo.devtool.widget.view;

/**
 * Told of a tap on a page, with the pager's current position.
 */
public interface BannerPageClickListener {
	void onPageClick(int position);
}
