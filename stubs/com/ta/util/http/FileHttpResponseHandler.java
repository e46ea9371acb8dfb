// Stand-in for ThinkAndroid's file download handler (com.ta.util.http.FileHttpResponseHandler): saves
// the response body to rootDir/fileName (through a ".download" file that is renamed when complete),
// reports progress about once a second and at the end, then onSuccess(String) with the saved file's path.
package com.ta.util.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class FileHttpResponseHandler extends AsyncHttpResponseHandler {
	private final String url;
	private final File file;

	public FileHttpResponseHandler(String url, String rootDir, String fileName) {
		this.url = url;
		this.file = new File(rootDir, fileName);
	}

	@Override
	void handle(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		if (status >= 300) {
			throw new IOException("HTTP " + status + " " + conn.getResponseMessage() + ": " + url);
		}
		final long total = conn.getContentLengthLong();
		File dir = file.getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		File temp = new File(file.getPath() + ".download");
		long start = System.currentTimeMillis(), lastReport = start, done = 0;
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(temp);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
				done += n;
				long now = System.currentTimeMillis();
				if (now - lastReport >= 1000) {
					lastReport = now;
					report(total, done, start, now);
				}
			}
		} finally {
			out.close();
			in.close();
		}
		report(total, done, start, System.currentTimeMillis());
		if (file.exists() && !file.delete() || !temp.renameTo(file)) {
			throw new IOException("cannot save " + file);
		}
		final String path = file.getAbsolutePath();
		post(() -> onSuccess(path));
	}

	private void report(final long total, final long done, long start, long now) {
		final long speed = done * 1000 / Math.max(1, now - start);
		post(() -> onProgress(total, done, speed));
	}
}
