// Stand-in for ThinkAndroid's asynchronous HTTP response handler
// (com.ta.util.http.AsyncHttpResponseHandler). Results are delivered on the Looper of the thread that
// created the handler, or on the worker thread when that thread has none.
package com.ta.util.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class AsyncHttpResponseHandler {
	private final Handler handler;

	public AsyncHttpResponseHandler() {
		Looper looper = Looper.myLooper();
		handler = looper != null ? new Handler(looper) : null;
	}

	/** Success with status and body; by default hands the body to onSuccess(String). */
	public void onSuccess(int statusCode, String content) {
		onSuccess(content);
	}

	/** Success with the body. */
	public void onSuccess(String content) {
	}

	/** Failure with the body read so far (may be null); by default hands the error to onFailure(Throwable). */
	public void onFailure(Throwable error, String content) {
		onFailure(error);
	}

	/** Failure. */
	public void onFailure(Throwable error) {
	}

	/** Progress of a transfer: total bytes (-1 when unknown), bytes so far, bytes per second. */
	public void onProgress(long totalSize, long currentSize, long speed) {
	}

	void post(Runnable r) {
		if (handler != null) {
			handler.post(r);
		} else {
			r.run();
		}
	}

	/** Runs on the worker thread: reads the response and reports it. */
	void handle(HttpURLConnection conn) throws IOException {
		final int status = conn.getResponseCode();
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
		}
		final String body = out.toString("UTF-8");
		if (status < 300) {
			post(() -> onSuccess(status, body));
		} else {
			final IOException error = new IOException("HTTP " + status + " " + conn.getResponseMessage());
			post(() -> onFailure(error, body));
		}
	}
}
