/*
 * Checks that after init, an exception thrown on a non-main thread is written as a .log file under
 * the cache's crash folder and then passed, as the same object, to the handler that was the
 * default before init. The recording handler is installed before init so that init picks it up as
 * the one to pass to, and the old default is restored in finally so later tests keep theirs.
 */
package com.teldelor.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

	@Test
	public void crashOnAnAppThreadIsLoggedThenHandedOn() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		AtomicReference<Throwable> handedOn = new AtomicReference<>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
		try {
			AppInitializer.getInstance().init(app);
			RuntimeException crash = new IllegalStateException("boom on a worker");
			Thread worker = new Thread(() -> {
				throw crash;
			});
			worker.start();
			// The uncaught-exception handler runs on the dying thread before join returns, so the
			// log has been written by the time the checks below run.
			worker.join();

			File[] logs = new File(app.getCacheDir(), "crash").listFiles((d, n) -> n.endsWith(".log"));
			assertEquals(1, logs.length);
			assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("boom on a worker"));
			assertSame(crash, handedOn.get());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
