/*
 * Handles the back button by cutting currentPath at its last slash and reloading that parent
 * directory.
 */
package com.dorsazo.devtool.widget.view;

import android.view.View;

import java.io.File;

class BackClickListener implements View.OnClickListener {
	private final FilePickerDialog dialog;

	BackClickListener(FilePickerDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// Example: "/storage/emulated/0/Download" becomes "/storage/emulated/0".
		String backPath = dialog.currentPath.substring(0, dialog.currentPath.lastIndexOf("/"));
		dialog.loadDirectory(new File(backPath));
	}
}
