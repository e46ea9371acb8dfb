/*
 * Callback given the pager's raw position, before any friendlyLoop jump.
 */
package com.dorsazo.devtool.widget.view;

/**
 * Told of every page the pager lands on (under friendlyLoop, the copies at both ends too).
 */
public interface BannerPageChangeListener {
	void onPageChange(int position);
}
