// Stand-in for xUtils 2 (com.lidroid.xutils): HttpUtils.send makes the request on a background
// thread with java.net.HttpURLConnection (so the JVM's http.proxyHost/http.proxyPort apply) and
// posts the UTF-8 body, or the failure, to the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class HttpUtils {

	private static final int TIMEOUT = 15000;

	/** Status 300 and above, or an I/O error, ends in onFailure. */
	public void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		// Nothing is returned here, unlike xUtils, whose send returns an HttpHandler that can
		// cancel the request.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread("HttpUtils " + url) {
			@Override
			public void run() {
				try {
					final String body = request(method, url, params);
					mainHandler.post(new Runnable() {
						public void run() {
							callBack.onSuccess(new ResponseInfo<String>(body));
						}
					});
				} catch (final IOException e) {
					mainHandler.post(new Runnable() {
						public void run() {
							callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
						}
					});
				}
			}
		}.start();
	}

	private static String request(HttpMethod method, String url, RequestParams params) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod(method.name());
			if (params != null)
				params.writeTo(connection);
			int status = connection.getResponseCode();
			if (status >= 300)
				throw new IOException(status + " " + connection.getResponseMessage());
			InputStream in = connection.getInputStream();
			if ("gzip".equalsIgnoreCase(connection.getContentEncoding()))
				in = new GZIPInputStream(in);
			try {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
