// Stand-in for ThinkAndroid's asynchronous HTTP client (com.ta.util.c.a_2): a(Context, url, handler)
// GETs a text body, b(Context, url, handler) downloads into a file handler (i), a(int) sets how many
// requests run at once. Requests run on a pool of daemon worker threads over HttpURLConnection.
package com.ta.util.c;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class a_2 {
	private static final int TIMEOUT = 10 * 1000;
	private final ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), r -> {
				Thread t = new Thread(r, "ta-http");
				t.setDaemon(true);
				return t;
			});

	public a_2() {
		pool.allowCoreThreadTimeOut(true);
	}

	/** Sets the number of requests that run at once. */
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

	/** GET: handler.a(status, body) on success, handler.a(error, body) on failure. */
	public void a(Context context, String url, f handler) {
		try {
			send(new URL(url), handler);
		} catch (final MalformedURLException e) {
			handler.post(() -> handler.a(e, null));
		}
	}

	/** Download: like a(...), for a file handler such as i. */
	public void b(Context context, String url, f handler) throws MalformedURLException {
		send(new URL(url), handler);
	}

	private void send(final URL url, final f handler) {
		pool.execute(() -> {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
				handler.handle(conn);
			} catch (final Exception e) {
				handler.post(() -> handler.a(e, null));
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		});
	}
}
