/*
 * This is the default selection listener that IndicatorGallery installs. It syncs currentPosition
 * with the shown item, redraws the indicator dots and tells the optional OnLastPicShowedListener
 * whether the last item or another one is now selected.
 */
package com.dorsazo.devtool.widget.view;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
private final IndicatorGallery gallery;

public GalleryItemSelectedListener(IndicatorGallery gallery) {
	this.gallery = gallery;
}

public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	// Keeping currentPosition in step lets the auto-scroll and touch code continue from the item
	// the user actually reached.
	gallery.currentPosition = position;
	// 更新指示器indicator
	gallery.updateIndicator(position);

	// 当指示器能够移动到最后一个item时
	if (gallery.lastPicListener != null && gallery.getSelectedItemPosition() == gallery.getCount() - 1)
		gallery.lastPicListener.onLastPicShowed();
	else if (gallery.lastPicListener != null)
		gallery.lastPicListener.onOtherPicShown();
}

public void onNothingSelected(AdapterView<?> parent) {
}
}
