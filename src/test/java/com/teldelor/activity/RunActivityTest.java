package com.teldelor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teldelor.R;
import com.teldelor.services.AMGpsService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RunActivityTest {

	@Test
	public void explore() throws Exception {
		long tA = System.currentTimeMillis();
		Context app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(AMGpsService.class).create();
		Intent start = new Intent(app, RunActivity.class).putExtra("run_flag", "run_flag");
		ActivityController<RunActivity> c = Robolectric.buildActivity(RunActivity.class, start).setup();
		RunActivity run = c.get();
		System.out.println("T setup " + (System.currentTimeMillis() - tA));
		c.get().onWindowFocusChanged(true);
		System.out.println("countdown=" + run.countdownText + " state=" + run.runState);
		long t0 = System.currentTimeMillis();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateGnssStatus(sats(6, 30f));
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 4; i++) {
			fix(lm, 39.9 + 0.0005 * i, 116.4);
		}
		System.out.println("T fixes " + (System.currentTimeMillis() - t0));
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		TextView km = run.findViewById(R.id.calorieText);
		System.out.println("km=" + km.getText() + " step=" + run.stepText.getText() + " time=" + run.durationText.getText() + " pace=" + run.heartRateText.getText() + " pts=" + run.trackPoints.size());
		System.out.println("T " + (System.currentTimeMillis() - t0));
		View door = run.findViewById(R.id.slip_door);
		View top = run.findViewById(R.id.star_view01), goOn = run.findViewById(R.id.star_view02);
		System.out.println("top " + top.getTop() + " goOn " + goOn.getTop());
		int[] at = new int[2];
		door.getLocationInWindow(at);
		float x = at[0] + top.getLeft() + top.getWidth() / 2f, y = at[1] + top.getTop() + top.getHeight() / 2f;
		touch(run, MotionEvent.ACTION_DOWN, x, y);
		touch(run, MotionEvent.ACTION_MOVE, x, y + 80);
		touch(run, MotionEvent.ACTION_MOVE, x, y + 150);
		touch(run, MotionEvent.ACTION_UP, x, y + 150);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("after pull top " + top.getTop() + " goOn " + goOn.getTop() + " time=" + run.durationText.getText());
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("paused time=" + run.durationText.getText());
		touch(run, MotionEvent.ACTION_DOWN, at[0] + goOn.getLeft() + 10, at[1] + goOn.getTop() + 10);
		touch(run, MotionEvent.ACTION_UP, at[0] + goOn.getLeft() + 10, at[1] + goOn.getTop() + 10);
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("resumed time=" + run.durationText.getText() + " top " + top.getTop() + " goOn " + goOn.getTop());
		c.pause().stop().destroy();
		System.out.println("T end " + (System.currentTimeMillis() - tA));
		System.out.println("door h=" + door.getHeight() + " w=" + door.getWidth());
	}

	private static void touch(RunActivity a, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		a.dispatchTouchEvent(e);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static GnssStatus sats(int n, float cn0) {
		GnssStatus.Builder b = new GnssStatus.Builder();
		for (int i = 1; i <= n; i++)
			b.addSatellite(GnssStatus.CONSTELLATION_GPS, i, cn0, 45f, 90f, true, true, true, false, 0f, false, 0f);
		return b.build();
	}

	private static void fix(LocationManager lm, double lat, double lon) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setAccuracy(5f);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
