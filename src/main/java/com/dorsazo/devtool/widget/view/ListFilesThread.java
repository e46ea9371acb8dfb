/*
 * Lists one directory off the UI thread and reports through the dialog's handler: first
 * MSG_LOADING, then a final message that is MSG_DONE with the new FileItem list or MSG_FAILED with
 * an error text. Names starting with a dot are left out, and an entry whose path matches
 * selectedFile is pre-marked.
 */
package com.dorsazo.devtool.widget.view;

import android.os.Message;

import com.dorsazo.devtool.error.AppException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取该目录下的所有文件
 */
class ListFilesThread extends Thread {
	private final FilePickerDialog dialog;
	private final File directory;

	ListFilesThread(FilePickerDialog dialog, File directory) {
		this.dialog = dialog;
		this.directory = directory;
	}

	@Override
	public void run() {
		// Obtained before the try block so that the finally block can send it whether the listing
		// succeeds or fails.
		Message msg = dialog.handler.obtainMessage();
		try {
			List<FileItem> files = new ArrayList<FileItem>();
			// 正在获取文件
			dialog.handler.sendMessage(dialog.handler.obtainMessage(FilePickerDialog.MSG_LOADING));
			// listFiles returns null if the directory cannot be read; the loop then throws, and
			// the catch turns that into MSG_FAILED.
			File[] allFileFiles = directory.listFiles();
			for (int i = 0; i < allFileFiles.length; i++) {
				FileItem item = new FileItem();
				item.setFile(allFileFiles[i]);
				item.setDirectory(directory);
				// Type 0 marks a directory and 1 a file.
				item.setType(allFileFiles[i].isDirectory() ? 0 : 1);
				if (dialog.selectedFile != null && dialog.selectedFile.getAbsolutePath().equalsIgnoreCase(allFileFiles[i].getAbsolutePath())) {
					item.setSelected(true);
					// files.size() is the index the item gets when it is added below, so it
					// matches its row in the filtered list.
					dialog.selectedIndex = files.size();
				} else {
					item.setSelected(false);
				}
				// 跳过隐藏文件
				if (!allFileFiles[i].getName().startsWith(".")) {
					if(allFileFiles[i].isDirectory()) {
						files.add(item);
					} else {
						files.add(item);
					}
				}
			}
			// The handler refills the adapter's list on the UI thread, after the whole scan has finished.
			msg.obj = files;
			//file list is ready
			msg.what = FilePickerDialog.MSG_DONE;
		} catch (Exception ex) {
			// FilePickerHandler shows this text as a toast.
			msg.what = FilePickerDialog.MSG_FAILED;
			msg.obj = "文件获取失败："+AppException.describeException(ex);
		} finally {
			dialog.handler.sendMessage(msg);
		}
	}
}
