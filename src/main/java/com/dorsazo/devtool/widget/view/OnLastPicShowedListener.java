/*
 * IndicatorGallery calls it when the last item, or another item, becomes selected.
 */
package com.dorsazo.devtool.widget.view;

public interface OnLastPicShowedListener {
	void onLastPicShowed();
	void onOtherPicShown();
}
