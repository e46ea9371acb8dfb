package com.teldelor.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpServer;
import com.teldelor.bean.RunData;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** NetApiClient's requests go out through the JVM proxy settings, and replies come back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

	private HttpServer server;
	private final String[] received = new String[1];

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Api/webserver/uploadRunData", exchange -> {
			received[0] = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(body)) {
				gzip.write("{\"r\":\"1\",\"m\":\"已保存\"}".getBytes(StandardCharsets.UTF_8));
			}
			exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			exchange.sendResponseHeaders(200, body.size());
			try (OutputStream out = exchange.getResponseBody()) {
				body.writeTo(out);
			}
		});
		server.createContext("/Api/webserver/flashImg", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	/** Idles the main looper until the callback has run; records the reply and whether it ran on the main thread. */
	private static String[] await(boolean upload) throws Exception {
		final String[] reply = new String[2];
		RequestCallBack<String> callback = new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> info) {
				reply[0] = "ok " + info.result;
				reply[1] = String.valueOf(Looper.myLooper() == Looper.getMainLooper());
			}

			public void onFailure(HttpException error, String msg) {
				reply[0] = "failure " + msg;
				reply[1] = String.valueOf(Looper.myLooper() == Looper.getMainLooper());
			}
		};
		RunData run = new RunData();
		run.setUid("u1");
		run.setDistance(1234.5);
		NetApi api = new NetApiClient(RuntimeEnvironment.getApplication());
		if (upload)
			api.uploadRunData(run, callback);
		else
			api.loadFlashImages(callback);
		for (long end = System.currentTimeMillis() + 10000; reply[0] == null && System.currentTimeMillis() < end;) {
			Thread.sleep(5);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		return reply;
	}

	@Test
	public void uploadReachesTheServerAndTheBodyArrivesOnTheMainThread() throws Exception {
		String[] reply = await(true);
		assertEquals("ok {\"r\":\"1\",\"m\":\"已保存\"}", reply[0]);
		assertEquals("true", reply[1]);
		assertTrue(received[0], received[0].contains("1234.5"));
	}

	@Test
	public void anErrorStatusEndsInOnFailure() throws Exception {
		String[] reply = await(false);
		assertTrue(reply[0], reply[0].startsWith("failure 500"));
		assertEquals("true", reply[1]);
	}
}
