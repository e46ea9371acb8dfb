/*
 * Clears the marked file and the path view, then closes the dialog without calling the listener.
 */
package com.dorsazo.devtool.widget.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	private final FilePickerDialog dialog;

	CancelClickListener(FilePickerDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.clearSelection();
		dialog.dismiss();
	}
}
