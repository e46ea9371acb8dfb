/*
 * Checks that the splash screen always hands over to YSMainActivity, whether its image loads,
 * fails to load, or waits behind another load on the shared image loader. splashToNext alternates
 * real sleeps, simulated looper time and window draws until the entry activity records a started
 * activity, or returns null after 100 rounds. The tests then either set up the next screen and
 * inspect its tabs or only check the class it names.
 */
package com.teldelor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;

import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.ui.home.RunFragment;
import com.teldelor.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

	/** Runs the splash until its fade has ended and returns the activity it started. */
	private Intent splashToNext() throws InterruptedException {
		return splashToNext(Robolectric.buildActivity(EntryActivity.class).setup().get());
	}

	private Intent splashToNext(EntryActivity entry) throws InterruptedException {
		View decor = entry.getWindow().getDecorView();
		// Only the draw call matters here, so a 10×10 bitmap is enough.
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Intent next = null;
		// image loads finish on other threads; the fade runs as the window is drawn
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			decor.draw(new Canvas(b));
			// Runs what the draw posted before checking for a started activity.
			shadowOf(Looper.getMainLooper()).idle();
			// Removes the recorded start it returns, so only the first start after the fade is
			// returned.
			next = shadowOf(entry).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void splashLeadsToMainScreenOnTheRunTab() throws Exception {
		Intent next = splashToNext();
		assertEquals(YSMainActivity.class.getName(), next.getComponent().getClassName());

		// Built from the splash's own intent, so the main screen sees the same extras.
		YSMainActivity main = Robolectric.buildActivity(YSMainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		assertEquals(3, tabs.getTabWidget().getTabCount());
		// Index 1 of the three tabs is the run tab.
		assertEquals(1, tabs.getCurrentTab());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentPanel) instanceof RunFragment);
	}

	@Test
	public void splashImageThatFailsToLoadStillLeadsOn() throws Exception {
		// nothing listens on port 1, so the stored splash image fails to load
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setBeginImgUrl("http://127.0.0.1:1/splash.png");
		Intent next = splashToNext();
		assertNotNull(next);
		assertEquals(YSMainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void splashLeadsOnWhenAnotherImageIsShownWhileItsOwnLoads() throws Exception {
		EntryActivity entry;
		// the socket accepts no connection: the splash image waits until it is closed, then fails
		try (ServerSocket slow = new ServerSocket(0)) {
			AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setBeginImgUrl("http://127.0.0.1:" + slow.getLocalPort() + "/splash.png");
			entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
			// meanwhile an avatar is shown through the same loader, with no listener, as the profile does
			TeldeLorApplication.getInstance().getImageLoader().displayImage("http://127.0.0.1:1/avatar.png", new ImageView(entry), 0, 1, null);
		}
		Intent next = splashToNext(entry);
		assertNotNull(next);
		assertEquals(YSMainActivity.class.getName(), next.getComponent().getClassName());
	}
}
