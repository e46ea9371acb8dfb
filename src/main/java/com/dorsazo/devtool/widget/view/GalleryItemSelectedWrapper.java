/*
 * Takes the place of the default selection listener once a caller registers an
 * OnItemSelectedCallback. It keeps currentPosition and the indicator in step, then forwards both
 * events to the callback.
 */
package com.dorsazo.devtool.widget.view;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedWrapper implements AdapterView.OnItemSelectedListener {
private final IndicatorGallery gallery;
private final OnItemSelectedCallback listener;

GalleryItemSelectedWrapper(IndicatorGallery gallery, OnItemSelectedCallback callback) {
	this.gallery = gallery;
	this.listener = callback;
}

public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	// While this wrapper is installed, the last-picture listener is not called, since it replaces
	// GalleryItemSelectedListener.
	gallery.currentPosition = position;
	// 更新指示器indicator
	gallery.updateIndicator(position);
	listener.onItemSelected(parent, view, position, id);
}

public void onNothingSelected(AdapterView<?> parent) {
	listener.onNothingSelected(parent);
}
}
