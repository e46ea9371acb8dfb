/*
 * Runs one file download on its own thread and reports to UiHandler through the owner's handler,
 * sharing the owner's progress field as the total.
 */
package com.dorsazo.devtool.update;

import android.os.Message;

import com.dorsazo.devtool.error.AppException;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the GET response body to dirPath/fileName.
 * It sends code 0 for each chunk, then exactly one final message: 2 on success or -1.
 */
class DownloadThread extends Thread {
	final UpdateUtils owner;

	DownloadThread(UpdateUtils owner, String url, String dirPath, String fileName,
			String displayName) {
		this.owner = owner;

		this.url = url;
		this.dirPath = dirPath;
		this.fileName = fileName;

		this.displayName = displayName;
	}

	private final String url;
	private final String displayName;
	private final String dirPath;
	private final String fileName;

	public void run() {
		// Obtained before the try so that finally sends one closing message whatever happens.
		Message msg = owner.handler.obtainMessage();
		try {
			URL downloadUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) downloadUrl
					.openConnection();
			conn.setReadTimeout(60 * 1000);
			conn.setConnectTimeout(15 * 1000);
			conn.setRequestMethod("GET");
			conn.connect();
			if (conn.getResponseCode() / 100 == 2) {
				// Total for the progress bar; -1 when the server sends no Content-Length.
				owner.progress = conn.getContentLength();
				byte[] bytes = new byte[1024];
				int numRead = 0;
				int currentSize = 0;
				FileOutputStream fout = new FileOutputStream(dirPath + "/"
						+ fileName);
				InputStream is = conn.getInputStream();
				while ((numRead = is.read(bytes)) != -1) {
					fout.write(bytes, 0, numRead);
					currentSize = currentSize + numRead;
					// Sends the running byte total as a string, which UiHandler parses.
					owner.handler.sendMessage(owner.handler.obtainMessage(0,
							currentSize + ""));
				}
				fout.flush();
				fout.close();
				conn.disconnect();
				msg.what = 2;
			} else {
				// A non-2xx status is routed to the failure message.
				throw new Exception();
			}
		} catch (Exception e) {
			msg.what = -1;
			msg.obj= "下载失败："+AppException.describeException(e);
		} finally {
			owner.handler.sendMessage(msg);

		}

	}
}
