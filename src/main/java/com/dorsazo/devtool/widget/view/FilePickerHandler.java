/*
 * Applies ListFilesThread results on the thread that created it. MSG_DONE refills the adapter's
 * shared list, shows or hides the back button and writes a breadcrumb. MSG_FAILED dismisses the
 * progress dialog and shows the error text as a toast.
 */
package com.dorsazo.devtool.widget.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * Created in the dialog's constructor, so messages from ListFilesThread are handled on that
 * thread.
 */
class FilePickerHandler extends Handler {
	private final FilePickerDialog dialog;

	FilePickerHandler(FilePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case FilePickerDialog.MSG_DONE: // 完成
			dialog.progressDialog.dismiss();
			dialog.files.clear();
			dialog.files.addAll((List<FileItem>) msg.obj);
			dialog.adapter.notifyDataSetChanged();
			//判断当前是否是根路径
			if (dialog.currentPath.equalsIgnoreCase(dialog.rootPath)) {
				// The back button is hidden at the storage root, so back navigation cannot go
				// above it.
				dialog.backButton.setVisibility(View.INVISIBLE);
			} else {
				dialog.backButton.setVisibility(View.VISIBLE);
			}
			// Example: "/mnt/sdcard/Music" becomes "sdcard/Music", then "根目录/Music", then "根目录 >
			// Music".
			String text = dialog.currentPath.replace("/mnt/", "").replace("sdcard", "根目录").replaceAll("/", " > ");
			// For 15 or more characters, only the text after the last ">" is kept, behind a root
			// prefix, e.g. "根目录 > ... > Music".
			if(text.length() >=15) {
				text = "根目录 > ... >" + text.substring(text.lastIndexOf(">")+1, text.length());
			}
			dialog.pathText.setText(text);
			break;
		case FilePickerDialog.MSG_LOADING: // 正在获取文件
			// The progress dialog stays up here; only the list is redrawn.
			dialog.adapter.notifyDataSetChanged();
			break;
		case FilePickerDialog.MSG_FAILED: // 失败
			dialog.progressDialog.dismiss();
			Toast.makeText(dialog.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
		}
	}
}
