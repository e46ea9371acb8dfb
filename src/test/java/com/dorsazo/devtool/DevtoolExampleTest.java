/*
 * Runs the library against a JDK HttpServer on loopback that each test starts afresh and stops
 * afterwards. Callbacks arrive off the test thread or through the main looper, so the waits poll a
 * condition while idling Robolectric's main looper. Update callbacks are recorded as strings in
 * seen, so assertions can compare the exact sequence. The server reads descriptor at request time,
 * which lets check change the online version between requests to the same server.
 */
package com.dorsazo.devtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.dorsazo.devtool.error.AppException;
import com.dorsazo.devtool.http.HttpUtils;
import com.dorsazo.devtool.update.TransferCallback;
import com.dorsazo.devtool.update.UpdateListener;
import com.dorsazo.devtool.update.UpdateManager;
import com.dorsazo.devtool.update.UpdateUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The library's example: an HTTP GET, an update check with download, and errors, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class DevtoolExampleTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	HttpServer server;
	String base;
	String descriptor;
	/**
	 * 200 KiB of zero bytes, so a complete download reports 204800/204800 and leaves a 204800-byte
	 * file.
	 */
	final byte[] apk = new byte[200 * 1024];
	final List<String> seen = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			int received = ex.getRequestBody().readAllBytes().length;
			// /upload replies with the number of request-body bytes it read; any path without a
			// body here gets a 404.
			byte[] body = path.equals("/upload") ? ("<SystemMsg><code>1</code><msg>" + received + "</msg></SystemMsg>").getBytes("UTF-8")
					: path.equals("/msg.xml") ? "<SystemMsg><code>1</code><msg>你好</msg></SystemMsg>".getBytes("UTF-8")
					: path.equals("/update.json") ? descriptor.getBytes("UTF-8") : path.equals("/app.apk") ? apk : null;
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Up to 1000 rounds of 10 ms, about 10 s; the final assert fails the test if the condition
	 * never held.
	 */
	void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	void check(String versionName, File dir, String path) throws Exception {
		descriptor = "{\"versionInfoList\":[{\"versionName\":\"" + versionName + "\",\"downloadUrl\":\"" + base
				+ "/app.apk\",\"description\":\"新版本\",\"forceFlag\":\"1\"}]}";
		seen.clear();
		new UpdateManager(RuntimeEnvironment.getApplication(), dir.getPath()).checkUpdateWithListener(base + path,
				(cur, online, url, desc) -> seen.add("checked " + cur + " -> " + online + " " + desc), new UpdateListener() {
					public void onUpdateProgress(long total, long done, long speed) {
						seen.add("progress " + done + "/" + total);
					}
					public void onUpdateAvailableForced(int cur, int latest, boolean force, boolean patch) {
						seen.add("update " + cur + " -> " + latest + (force ? " forced" : ""));
					}
				});
		// The first callback only marks the check; the pause and idle let a following download
		// report its progress.
		await(() -> seen.size() > 0);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// Only the newer version downloads, so only then is an update callback awaited as the last
		// entry.
		if (versionName.equals("2"))
			await(() -> seen.get(seen.size() - 1).startsWith("update"));
		System.out.println(seen);
	}

	@Test
	public void example() throws Exception {
		List<String[]> msg = HttpUtils.parseChildren(HttpUtils.getText(base + "/msg.xml"), "SystemMsg").get(0);
		System.out.println("GET msg.xml: code " + HttpUtils.getCode(msg) + ", msg " + HttpUtils.getMsg(msg));
		assertEquals("你好", HttpUtils.getMsg(msg));

		File dir = tmp.newFolder("apk");
		check("2", dir, "/update.json");
		assertEquals("checked 1 -> 2 新版本", seen.get(0));
		// Progress is second to last because the update callback follows a finished download.
		assertEquals("progress 204800/204800", seen.get(seen.size() - 2));
		assertEquals("update 1 -> 2 forced", seen.get(seen.size() - 1));
		// The file is named after the online version name.
		assertEquals(apk.length, new File(dir, "2.apk").length());

		// With the online version equal to the installed one, only the check is reported, and the
		// existing 1.apk is expected to be removed.
		new File(dir, "1.apk").createNewFile();
		check("1", dir, "/update.json");
		assertEquals("[checked 1 -> 1 新版本]", seen.toString());
		assertFalse(new File(dir, "1.apk").exists());
		// A descriptor request that gets a 404 is reported as versions -1 and -1 with an empty
		// description.
		check("3", dir, "/missing.json");
		assertEquals("[checked -1 -> -1 ]", seen.toString());

		// With the server stopped the connection fails, and describeException renders that as code
		// 10007.
		server.stop(0);
		String error = "";
		try {
			HttpUtils.getText(base + "/msg.xml");
		} catch (Exception e) {
			error = AppException.describeException(e);
		}
		System.out.println("GET with the server stopped: " + error);
		assertEquals("异常代码：10007, 异常信息：网络连接发生异常", error);
	}

	@Test
	public void sameVersionNameIsNoUpdateAndADownloadNeedsNoCheck() throws Exception {
		File dir = tmp.newFolder("apk");
		new File(dir, "1.apk").createNewFile();
		check("1.0", dir, "/update.json");   // the installed app's own version name
		// The name maps to 10, yet only the check is reported, with no update callback.
		assertEquals("[checked 1 -> 10 新版本]", seen.toString());
		assertFalse(new File(dir, "1.apk").exists());

		seen.clear();
		UpdateManager manager = new UpdateManager(RuntimeEnvironment.getApplication(), dir.getPath());
		// The check fails with a 404; the explicit download then triggers
		// onUpdateAvailableWithDesc with an empty description.
		manager.checkUpdate(base + "/missing.json", new UpdateListener() {
			public void onUpdateAvailableWithDesc(int cur, int latest, String desc, boolean patch) {
				seen.add("downloaded " + desc);
			}
		});
		manager.download(base + "/app.apk");
		await(() -> seen.size() > 0);
		assertEquals("[downloaded ]", seen.toString());
	}

	@Test
	public void downloadSavesUnderApkNameAndReports() throws Exception {
		Context activity = Robolectric.buildActivity(Activity.class).setup().get();
		File dir = tmp.newFolder("dl");
		final boolean[] finished = new boolean[1];
		final String[] uploaded = new String[1];
		TransferCallback callback = new TransferCallback() {
			public void onResult(String result) {
				uploaded[0] = result;
			}
			public void onFinish() {
				finished[0] = true;
			}
		};
		// The callback gets onFinish after the download, and onResult with the msg of the upload
		// reply, here the byte count the server read.
		new UpdateUtils(activity, callback).startDownload(base + "/app.apk", dir.getPath(), "TeldeLor", "app.apk");
		await(() -> finished[0]);
		assertEquals(apk.length, new File(dir, "app.apk").length());
		new UpdateUtils(activity, callback).startUpload(base + "/upload", dir.getPath() + "/app.apk", new java.util.HashMap<String, String>());
		await(() -> uploaded[0] != null);
		// The request body holds the file plus the upload's own framing, so the count exceeds
		// 204800.
		assertTrue(Integer.parseInt(uploaded[0]) > apk.length);

		// Without a callback nothing signals the end, so the wait watches the file's length.
		new UpdateUtils(activity).startDownload(base + "/app.apk", dir.getPath(), "TeldeLor", "again.apk");
		await(() -> new File(dir, "again.apk").length() == apk.length);
		new UpdateUtils(activity).startDownload(base + "/missing.apk", dir.getPath(), "TeldeLor", "x.apk");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		// A download that gets a 404 ends in a toast with code 10001.
		assertEquals("下载失败：异常代码：10001, 异常信息：未捕获异常", ShadowToast.getTextOfLatestToast());
	}
}
