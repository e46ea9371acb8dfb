/*
 * Click listener that cancels the dialog passed to its constructor, whichever view inside that
 * dialog takes the click.
 */
package com.teldelor.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭当前对话框
 */
class DialogCancelListener implements View.OnClickListener {
	private final Dialog dialog;

	DialogCancelListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
