/*
 * Selection callback that IndicatorGallery's wrapper calls after updating the position and the
 * indicator dots.
 */
package com.dorsazo.devtool.widget.view;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemSelectedCallback {
	void onNothingSelected(AdapterView<?> parent);
	void onItemSelected(AdapterView<?> parent, View view, int position, long id);
}
