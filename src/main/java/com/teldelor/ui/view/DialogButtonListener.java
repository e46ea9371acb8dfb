/*
 * Wraps a listener given to AlertDialogBuilder. Any click closes builder.dialog; only when a
 * listener was given does it also store the checkbox choice in AppPreferences and then pass the
 * click on.
 */
package com.teldelor.ui.view;

import android.view.View;

import com.teldelor.util.AppPreferences;

/**
 * Wraps the listener of either button of a MessageDialog built by AlertDialogBuilder.
 */
class DialogButtonListener implements View.OnClickListener {

	/**
	 * May be null, and then the button only closes the dialog.
	 */
	private final View.OnClickListener listener;
	final AlertDialogBuilder builder;

	DialogButtonListener(AlertDialogBuilder alertBuilder,
			View.OnClickListener listener) {
		this.builder = alertBuilder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismisses first. The flag is written only when a listener exists and the box is checked.
		builder.dialog.dismiss();
		if (listener != null) {
			if (builder.dialog.checkBox.isChecked()) {
				AppPreferences.getInstance(builder.dialog.context)
						.setStartRunFlag(1);
			}
			// Runs after the flag is stored, so the listener can read it.
			listener.onClick(v);
		}
	}

}
