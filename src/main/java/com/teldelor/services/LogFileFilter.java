/*
 * Accepts regular files whose names end in .log in any letter case, such as a.LOG or b.log.
 * CrashUploadTask uses it to pick the files to upload.
 */
package com.teldelor.services;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileFilter;

class LogFileFilter implements FileFilter {
	final CrashUploadTask task;

	LogFileFilter(CrashUploadTask uploadTask) {
		this.task = uploadTask;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public boolean accept(File file) {
		if (file.isFile()
				&& file.getName().toUpperCase().endsWith(".LOG")) {
			return true;
		}
		return false;
	}
}
