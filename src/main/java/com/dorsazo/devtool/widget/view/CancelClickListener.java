package com.dorsazo.devtool.widget.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	private final FilePickerDialog dialog;

	CancelClickListener(FilePickerDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		// Only the shown name is cleared; selectedFile keeps its last value.
		if(dialog.pathView !=null)
			dialog.pathView.setText(""); 
		dialog.dismiss();
	}
}
