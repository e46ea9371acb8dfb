/*
 * Uploads every .log file in the app's cache crash directory through NetApiClient. All of these
 * uploads share one CrashDeleteCallback, which removes each file once the server confirms it.
 */
package com.teldelor.services;

import java.io.File;

import com.teldelor.location.NetApiClient;
import com.teldelor.util.AppConstants;

/**
 * @ClassName: CrashUploadTask
 * @Description: 崩溃日志上传
 */
class CrashUploadTask implements Runnable {
	final MainServices service;

	CrashUploadTask(MainServices services) {
		this.service = services;
	}

	@Override
	public void run() {
		// With no network (networkType 0) no crash log is uploaded.
		if (AppConstants.networkType == 0) {
			return;
		}
		// 上传日志文件
		NetApiClient client = new NetApiClient(service.getApplication()
				.getApplicationContext());
		String LOG_PATH_SDCARD_DIR = service.getApplication()
				.getApplicationContext().getCacheDir().toString()
				+ "/crash/";
		// The same path is rebuilt in CrashDeleteCallback, so the two must stay in step.
		File dir = new File(LOG_PATH_SDCARD_DIR);
		// 文件过滤器
		File[] files = dir.listFiles(new LogFileFilter(this));
		// 文件上传回调
		CrashDeleteCallback callback = new CrashDeleteCallback(this);
		// listFiles returns null when the directory is missing or cannot be read. In that case
		// nothing is uploaded.
		if (files != null && files.length > 0) {
			for (File file : files) {
				client.uploadException(file, callback);
			}
		}
	}
}
