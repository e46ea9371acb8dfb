/*
 * Drives a run from the main screen's start button through GPS tracking, pause, resume and ending,
 * feeding made-up GNSS status and location fixes to the shadow LocationManager, then checks the
 * saved run and the result screen. The second test leaves to the notification, comes back, answers
 * no and checks that nothing was stored. AMGpsService is created by hand, because Robolectric only
 * records service starts. Main-looper time is simulated while the service's timers run in real
 * time, so fix advances 3 s of looper time before each location and waitFor sleeps real time
 * before idling. The door gestures use coordinates computed from the door view's window position.
 */
package com.teldelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.RunData;
import com.teldelor.services.AMGpsService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RunActivityTest {
	/**
	 * A STEP of latitude at this spot is a single leg of the made-up track.
	 */
	private static final double LAT = 39.9, LON = 116.4, STEP = 0.0005; // 0.0005 deg of latitude is about 55 m

	@Before
	public void noMapNetwork() {
		MapsInitializer.setNetworkEnable(false); // tests reach no server but the backend stand-in
	}

	@Test
	public void startTrackPauseResumeAndSaveShowsTheResult() throws Exception {
		YSMainActivity main = Robolectric.buildActivity(YSMainActivity.class).setup().get();
		main.findViewById(R.id.start_btn).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(RunActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("run_flag", open.getStringExtra("run_flag"));
		RunActivity run = startRun(open).get();

		LocationManager gps = gps();
		// 6 satellites used at 30 dB-Hz are accepted; the later calls show that 3 used, or a 5
		// dB-Hz signal, are not.
		satellites(gps, 6, 30f);
		for (int i = 0; i <= 3; i++)
			fix(gps, LAT + STEP * i, LON);
		// Three equal legs, measured with the same AMapUtils distance the expected value needs.
		float metres = 3 * AMapUtils.calculateLineDistance(new LatLng(LAT, LON), new LatLng(LAT + STEP, LON));
		// The distance text is updated by the service's real-time timer; 3.5 s of real time lets
		// it report.
		waitFor(3500);
		String km = String.format("%.2f", metres / 1000);
		assertEquals(km, run.stepText.getText().toString());
		assertEquals(4, run.trackPoints.size());
		assertNotEquals("00:00:00", run.durationText.getText().toString());

		satellites(gps, 3, 30f); // too few satellites in the fix
		fix(gps, LAT + STEP * 4, LON);
		satellites(gps, 6, 5f); // enough satellites, too weak a signal
		fix(gps, LAT + STEP * 5, LON);
		waitFor(3500);
		// Both rejected fixes leave the distance unchanged.
		assertEquals(km, run.stepText.getText().toString());

		pullDoor(run); // pause
		String paused = run.durationText.getText().toString();
		waitFor(2500);
		// While paused, the shown duration stays the same over 2.5 s.
		assertEquals(paused, run.durationText.getText().toString());
		tap(run, R.id.star_view02); // go on
		waitFor(2500);
		assertNotEquals(paused, run.durationText.getText().toString());

		pullDoor(run);
		tap(run, R.id.star_view00); // end
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.findViewById(R.id.positive_button).performClick(); // "是"
		shadowOf(Looper.getMainLooper()).idle();
		// The result screen is started from the application context, so the application's recorded
		// starts are read, not the activity's.
		Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Rate4RunActivity.class.getName(), result.getComponent().getClassName());
		int id = result.getIntExtra("rundata_id", -1);
		RunData saved = TeldeLorApplication.getInstance().getDbUtils().findById(RunData.class, id);
		// Saved distance must match the measured legs to within 0.01.
		assertEquals(metres, saved.getDistance(), 0.01);
		assertEquals(1, saved.getIsUpdate()); // logged out: kept, nothing to upload

		Rate4RunActivity rate = Robolectric.buildActivity(Rate4RunActivity.class, result).setup().get();
		assertEquals(km + "公里", text(rate, R.id.runRate_distance_text));
		// A run under a minute shows its usetime seconds as 00:00:ss.
		assertEquals(String.format("00:00:%02d时长", saved.getUsetime()), text(rate, R.id.runRate_duration_text));
		// The expected cost is metres × 60 × 1.036 / 1000 with two decimals.
		assertEquals(String.format("%.2f大卡", metres * 60 * 1.036 / 1000), text(rate, R.id.runRate_cost_text));
		assertEquals("跑步效果一般", text(rate, R.id.runRate_effect_text)); // one star: some distance
		rate.findViewById(R.id.runRate_share).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_qq_button));
	}

	@Test
	public void answeringNoKeepsNothing() throws Exception {
		DbUtils db = TeldeLorApplication.getInstance().getDbUtils();
		int before = db.findAll(Selector.from(RunData.class)).size(); // DbProvider keeps its database for the process
		Intent open = new Intent(RuntimeEnvironment.getApplication(), RunActivity.class).putExtra("run_flag", "run_flag");
		ActivityController<RunActivity> screen = startRun(open);
		RunActivity run = screen.get();
		LocationManager gps = gps();
		satellites(gps, 5, 20f);
		fix(gps, LAT, LON);
		fix(gps, LAT + STEP, LON);
		waitFor(3500);
		// A 5-satellite, 20 dB-Hz fix is accepted, so some distance exists when the run is ended.
		assertTrue(run.currentDistance > 0);

		screen.pause(); // home: the run goes on in the notification, which leads back to the run screen
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notes = (NotificationManager) run.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification's content PendingIntent keeps the intent it was made from; the shadow
		// returns it.
		Intent back = shadowOf(shadowOf(notes).getNotification(1).contentIntent).getSavedIntent();
		assertEquals(RunActivity.class.getName(), back.getComponent().getClassName());
		assertNull(back.getStringExtra("run_flag")); // no new run: RunActivity closes and relaunches the app
		screen.resume();
		shadowOf(Looper.getMainLooper()).idle();
		// Coming back to the screen removes the notification.
		assertEquals(0, shadowOf(notes).size());

		pullDoor(run);
		tap(run, R.id.star_view00);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.negative_button).performClick(); // "否"
		shadowOf(Looper.getMainLooper()).idle();
		// Answering no leaves the run count as it was before this test.
		assertEquals(before, db.findAll(Selector.from(RunData.class)).size());
	}

	/** Opens the run screen as the start button does; the host creates the service it starts. */
	static ActivityController<RunActivity> startRun(Intent open) {
		// Created first, so the service exists when RunActivity starts it.
		Robolectric.buildService(AMGpsService.class).create();
		ActivityController<RunActivity> screen = Robolectric.buildActivity(RunActivity.class, open).setup();
		RunActivity run = screen.get();
		// Advances up to 8 simulated seconds until runState reaches 1; the assert fails if the
		// countdown never ends.
		for (int i = 0; i < 8 && run.runState != 1; i++) // the 3-2-1 countdown
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, run.runState);
		return screen;
	}

	public static LocationManager gps() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	public static void satellites(LocationManager gps, int used, float cn0) {
		GnssStatus.Builder status = new GnssStatus.Builder();
		// Ids 1 to used + 2 with the usedInFix flag on for the first used: with used 6, 8
		// satellites in view, 6 in the fix.
		for (int i = 1; i <= used + 2; i++) // two more in view, not used in the fix
			status.addSatellite(GnssStatus.CONSTELLATION_GPS, i, cn0, 45f, 90f, true, true, i <= used, false, 0f, false, 0f);
		shadowOf(gps).simulateGnssStatus(status.build());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void fix(LocationManager gps, double lat, double lon) {
		// Advancing first makes each fix arrive after a request cycle has come round.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the service asks for a fix every 3 s
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setAccuracy(5f);
		// Both the wall clock and the elapsed-realtime clock are set, so the fix carries a current
		// time in each.
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(gps).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The service's timer threads run in real time and report through broadcasts. */
	static void waitFor(long ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the door's top button down past half the door's height. */
	static void pullDoor(RunActivity run) {
		View top = run.findViewById(R.id.star_view01);
		float[] at = centre(run, top);
		touch(run, MotionEvent.ACTION_DOWN, at[0], at[1]);
		// Two moves, 80 then 150 px down, then a release at 150, past half the door per the
		// comment above.
		touch(run, MotionEvent.ACTION_MOVE, at[0], at[1] + 80);
		touch(run, MotionEvent.ACTION_MOVE, at[0], at[1] + 150);
		touch(run, MotionEvent.ACTION_UP, at[0], at[1] + 150);
		// One simulated second for whatever the door posts after the release.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static void tap(RunActivity run, int button) {
		float[] at = centre(run, run.findViewById(button));
		touch(run, MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(run, MotionEvent.ACTION_UP, at[0], at[1]);
	}

	private static float[] centre(RunActivity run, View button) {
		int[] door = new int[2];
		run.findViewById(R.id.slip_door).getLocationInWindow(door);
		// x at the button's centre, y a quarter down from its top; a negative top is clamped to 0
		// so the point stays inside, and the door's window position is added because the button's
		// left and top are taken relative to the door.
		return new float[] { door[0] + button.getLeft() + button.getWidth() / 2f,
				door[1] + Math.max(button.getTop(), 0) + button.getHeight() / 4f };
	}

	private static void touch(RunActivity run, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Same down and event time; the event goes to the whole activity, so the view under the
		// point receives it.
		run.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(android.app.Activity a, int id) {
		return ((android.widget.TextView) a.findViewById(id)).getText().toString();
	}
}
