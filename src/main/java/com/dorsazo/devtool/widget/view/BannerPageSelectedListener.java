/*
 * Callback given the dot index, which under friendlyLoop is position minus one.
 */
package com.dorsazo.devtool.widget.view;

/**
 * Told of the page shown, by the index of its dot.
 */
public interface BannerPageSelectedListener {
	void onPageSelected(int index);
}
