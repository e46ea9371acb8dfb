// Stand-in for ThinkAndroid's asynchronous HTTP client (com.ta.util.http.AsyncHttpClient): get(Context,
// url, handler) GETs a text body, download(Context, url, handler) downloads into a FileHttpResponseHandler,
// a(int) sets how many requests run at once. Requests run on a pool of daemon worker threads over
// HttpURLConnection.
package com.ta.util.http;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncHttpClient {
	private static final int TIMEOUT = 10 * 1000;
	private final ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), r -> {
				Thread t = new Thread(r, "ta-http");
				t.setDaemon(true);
				return t;
			});

	public AsyncHttpClient() {
		pool.allowCoreThreadTimeOut(true);
	}

	/**
	 * Sets the number of requests that run at once. The library's one int setter is setTimeout(int);
	 * the devtool's UpdateManager.setThreadCount calls this one.
	 */
	public void a(int threadCount) {
		if (threadCount < 1) {
			return;
		}
		if (threadCount > pool.getMaximumPoolSize()) {
			pool.setMaximumPoolSize(threadCount);
			pool.setCorePoolSize(threadCount);
		} else {
			pool.setCorePoolSize(threadCount);
			pool.setMaximumPoolSize(threadCount);
		}
	}

	/** GET: handler.onSuccess(status, body) on success, handler.onFailure(error, body) on failure. */
	public void get(Context context, String url, AsyncHttpResponseHandler handler) {
		try {
			send(new URL(url), handler);
		} catch (final MalformedURLException e) {
			handler.post(() -> handler.onFailure(e, null));
		}
	}

	/** Download: like get(...), for a file handler such as FileHttpResponseHandler. */
	public void download(Context context, String url, AsyncHttpResponseHandler handler) throws MalformedURLException {
		send(new URL(url), handler);
	}

	private void send(final URL url, final AsyncHttpResponseHandler handler) {
		pool.execute(() -> {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
				handler.handle(conn);
			} catch (final Exception e) {
				handler.post(() -> handler.onFailure(e, null));
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		});
	}
}
