/*
 * Handles the server's reply to one crash-log upload. When the JSON field r is "1", it deletes the
 * file named by field m from the app's cache crash directory. A failed request or an unparsable
 * reply leaves the file in place, so the next CrashUploadTask run lists it and sends it again.
 */
package com.teldelor.services;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CrashDeleteCallback extends RequestCallBack<String> {
	final CrashUploadTask task;

	CrashDeleteCallback(CrashUploadTask uploadTask) {
		this.task = uploadTask;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject JObject = new JSONObject(responseInfo.result);
			if (JObject.getString("r").equals("1")) {
				// This must be the same directory that CrashUploadTask lists, or confirmed files
				// would not be found here.
				String LOG_PATH_SDCARD_DIR = task.service.getApplication()
						.getApplicationContext().getCacheDir().toString()
						+ "/crash/";
				File f = new File(LOG_PATH_SDCARD_DIR + JObject.getString("m"));
				// Checking the canonical path keeps the delete inside the crash directory. A name
				// such as ../x resolves outside it and is skipped.
				if (isInsideDir(new File(LOG_PATH_SDCARD_DIR), f) && f.isFile()) {
					f.delete();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	private static boolean isInsideDir(File dir, File file) {
		try {
			// Appending the separator stops a sibling such as crash2/a from counting as inside
			// crash. On an IO error the file counts as outside, so nothing is deleted.
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
