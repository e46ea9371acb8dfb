/*
 * Callback that receives the absolute path of the file confirmed in FilePickerDialog.
 */
package com.dorsazo.devtool.widget.view;

public interface OnFileSelectedListener {
	void onFileSelected(String filePath);
}
