package com.teldelor.ui.view;

/**
 * Receives the date as a String, so the receiver parses it.
 */
public interface OnDateClickListener {

	void onDateClick(String date);

}
