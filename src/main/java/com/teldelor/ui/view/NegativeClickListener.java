package com.teldelor.ui.view;

import android.view.View;

import com.teldelor.util.AppPreferences;

class NegativeClickListener implements View.OnClickListener {

	private final View.OnClickListener listener;
	final AlertDialogBuilder builder;

	NegativeClickListener(AlertDialogBuilder alertBuilder,
			View.OnClickListener listener) {
		this.builder = alertBuilder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Same order as the positive button: dismiss, then store the flag only with a listener and
		// a checked box.
		builder.dialog.dismiss();
		if (listener != null) {
			if (builder.dialog.checkBox.isChecked()) {
				AppPreferences.getInstance(builder.dialog.context)
						.setStartRunFlag(1);
			}
			listener.onClick(v);
		}
	}

}
