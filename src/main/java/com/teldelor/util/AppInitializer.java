/*
 * Keeps one instance whose init, called with a Context, must run before a crash for any log to be
 * written. Init installs the instance as the default handler and remembers the one it replaces. It
 * also records the current network type in AppConstants and posts the sticky upload request. On a
 * crash, uncaughtException writes the thread name and stack trace to a new file, then hands the
 * throwable on, so the usual handling still runs.
 */
package com.teldelor.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teldelor.services.MainServices;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Installs the process's crash handler: each uncaught exception is written to
 * <cacheDir>/crash/<time>.log (uploaded later by CrashUploadTask), then handed on to the handler
 * that was installed before.
 */
public class AppInitializer implements Thread.UncaughtExceptionHandler {

	private static final AppInitializer INSTANCE = new AppInitializer();

	/**
	 * Null until init. A crash before that makes writeLog throw a NullPointerException, which is
	 * caught and printed, so no file is written.
	 */
	private Context context;

	private Thread.UncaughtExceptionHandler previousHandler;

	private AppInitializer() {
	}

	public static AppInitializer getInstance() {
		return INSTANCE;
	}

	public void init(Context ctx) {
		context = ctx;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skips a repeated init, so the handler never becomes its own previous handler, which
		// would recurse without end.
		if (current != this) {
			previousHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
		// The network state is known to MainNetworkReceiver only once the main screen is up; the
		// crash upload below needs it now.
		NetworkInfo net = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (net != null && net.isConnected())
			AppConstants.networkType = net.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
		// Asks MainServices' UploadFlagReceiver to send the crash logs of earlier runs. Sticky, as
		// the service registers that receiver only once it has been created.
		Intent upload = new Intent(MainServices.ACTION_APP_SERVICE);
		upload.putExtra("uploadflag", 259);
		ctx.sendStickyBroadcast(upload);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// Logging comes first because the previous handler may end the process.
			writeLog(thread, ex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (previousHandler != null)
			previousHandler.uncaughtException(thread, ex);
		else
			ex.printStackTrace(); // what the runtime does when no handler is set
	}

	private void writeLog(Thread thread, Throwable ex) throws Exception {
		File dir = new File(context.getCacheDir(), "crash");
		dir.mkdirs();
		String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
		PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
		try {
			out.println("thread: " + thread.getName());
			ex.printStackTrace(out);
		} finally {
			out.close();
		}
	}
}
