/*
 * Launches the application under Robolectric the way a launcher would. It starts a local backend
 * server, routes HTTP through it with proxy system properties, creates the services the
 * application asked to start and broadcasts a sticky Wi-Fi connection. It then walks from the
 * entry activity through the splash delay to whatever activity the splash starts. Each screen
 * reached is drawn to a bitmap and, when named, written as a PNG under OUT. The finally block
 * stops the backend on every path, including the early return when no next activity is started.
 */
package com.teldelor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.teldelor.activity.EntryActivity;
import com.teldelor.stub.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: runs the app in its host as a phone's launcher would,
 * prints the screens reached and saves a PNG of each under the build directory.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/**
	 * Output directory from the buildDir system property, defaulting to "target" relative to the
	 * working directory.
	 */
	static final File OUT = new File(System.getProperty("buildDir", "target"));

	@Test
	public void start() throws Exception {
		// Port 0 asks for any free port; getPort reports the one chosen, which the proxy port
		// below uses.
		BackendServer backend = BackendServer.start(new File(OUT, "start-backend"), 0);
		// These JVM properties send plain-HTTP connections through the backend, so app requests to
		// any host land there.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
		try {
			Application app = RuntimeEnvironment.getApplication();
			System.out.println("application: " + app.getClass().getName());
			// The host's part: create the services the app started, and tell it the network is up.
			Intent started;
			// getNextStartedService removes what it returns, so the loop ends once every recorded
			// start is handled, including starts made by the services created here.
			while ((started = shadowOf(app).getNextStartedService()) != null) {
				// Robolectric only records startService; this builds the service from the intent's
				// class name and runs onCreate alone.
				Robolectric.buildService(Class.forName(started.getComponent().getClassName())
						.asSubclass(android.app.Service.class), started).create();
				System.out.println("service: " + started.getComponent().getShortClassName());
			}
			NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
			// newInstance leaves the type name unset; reflection fills it so code that reads the
			// type name sees "WIFI".
			ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
			// Sticky, so receivers registered later by the activities built below still receive
			// this state.
			app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
					.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));

			Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
			screen(entry, "start-1-splash.png");
			// the splash fades in over a second, then opens the main screen
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			// A draw without saving, since the splash's fade advances as the window is drawn.
			screen(entry, null);
			// Runs what the draw posted, so the splash's start of the next activity is recorded
			// before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(entry).getNextStartedActivity();
			if (next == null) {
				System.out.println("stayed on " + entry.getClass().getSimpleName());
				return;
			}
			Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			// network replies and image loads arrive on the main thread
			for (int i = 0; i < 20; i++) {
				// Real sleeps let background threads finish their work; each idle then runs what
				// they posted, about two seconds in all over 20 rounds.
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
			screen(main, "start-2-main.png");
			System.out.println("screen reached: " + main.getClass().getSimpleName() + ", tab "
					+ tabs.getCurrentTab() + " of " + tabs.getTabWidget().getTabCount() + " ("
					+ ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.contentPanel).getClass().getSimpleName()
					+ ")");
		} finally {
			backend.stop();
		}
	}

	/** Draws the window; with a name, also saves it as a PNG. */
	static void screen(Activity activity, String name) throws Exception {
		View v = activity.getWindow().getDecorView();
		// A window not yet laid out has zero size; Math.max keeps the bitmap at least 1×1, because
		// createBitmap rejects zero dimensions.
		Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		if (name != null) {
			File f = new File(OUT, name);
			try (FileOutputStream out = new FileOutputStream(f)) {
				// The quality value is ignored for PNG, which is lossless.
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(activity.getClass().getSimpleName() + " saved as " + f);
		}
	}
}
