/*
 * Stores a run with its GPS track, and optionally heart-rate samples, in the app's database, then
 * opens the rating and heart-detail screens and checks their text, the route drawn on the map and
 * the close flow. store saves the run first so its generated id can link the track cell and the
 * heart data. waitForRoute polls because the route points are loaded off the main thread while the
 * map is updated on it.
 */
package com.teldelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDataCell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HeartDetailActivityTest {

	@Before
	public void noMapNetwork() {
		MapsInitializer.setNetworkEnable(false); // tests reach no server but the backend stand-in
	}

	@Test
	public void aRunWithHeartDataShowsItsZonesCurveAndRoute() throws Exception {
		// Four samples, each standing for a quarter of the 30-minute run in the zone times checked
		// below.
		int id = store("130,150,150,170");
		Intent show = new Intent(RuntimeEnvironment.getApplication(), Rate4RunActivity.class).putExtra("rundata_id", id);
		Rate4RunActivity rate = Robolectric.buildActivity(Rate4RunActivity.class, show).setup().get();
		assertEquals("50%心率达标", text(rate, R.id.runRate_heartRate_text)); // 150 and 150 of the four
		rate.findViewById(R.id.runRate_heartRate_button).performClick();
		Intent detail = shadowOf(rate).getNextStartedActivity();

		HeartDetailActivity screen = Robolectric.buildActivity(HeartDetailActivity.class, detail).setup().get();
		// The stored distance of 3210 metres is shown in kilometres with two decimals.
		assertEquals("3.21", text(screen, R.id.tv_heart_distance));
		// usetime 1800 s reads 00:30:00; the end time is the start plus 1800000 ms, hence 19:05:00
		// to 19:35:00 below.
		assertEquals("00:30:00", text(screen, R.id.tv_heart_duration));
		assertEquals("00:07:30", text(screen, R.id.tv_zone_percent)); // a quarter of the samples below 140
		// The two samples of 150 are half the run: 15 minutes.
		assertEquals("00:15:00", text(screen, R.id.tv_zone_percent1));
		// The one sample of 170 is a quarter: 7 minutes 30.
		assertEquals("00:07:30", text(screen, R.id.tv_zone_percent2));
		assertEquals("12月14日 19:05", text(screen, R.id.tv_detail_date)); // an evening run
		assertEquals("19:05:00", text(screen, R.id.tv_start_time));
		assertEquals("19:35:00", text(screen, R.id.tv_end_time));
		assertNotNull(screen.findViewById(R.id.dv_heart_rate));
		waitForRoute(screen, 3);

		screen.findViewById(R.id.iv_close_heart).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the guide
		// The guide dialog's left button closes the whole screen.
		screen.findViewById(R.id.tv_left_button).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aRunWithoutHeartDataShowsTheDetailOnlyLayout() throws Exception {
		int id = store(null);
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), HeartDetailActivity.class).putExtra("rundata_id", id);
		HeartDetailActivity screen = Robolectric.buildActivity(HeartDetailActivity.class, detail).setup().get();
		// Without heart data a layout without the curve view is used.
		assertNull(screen.findViewById(R.id.dv_heart_rate));
		// The stored cost of 200 is shown with two decimals.
		assertEquals("200.00", text(screen, R.id.tv_heart_cost));
		waitForRoute(screen, 3);
	}

	/** A saved run as AMGpsService stores it: the run, its track and, when given, its heart data. */
	private static int store(String heart) throws Exception {
		DbUtils db = TeldeLorApplication.getInstance().getDbUtils();
		RunData run = new RunData();
		run.setDistance(3210);
		run.setUsetime(1800);
		run.setCost(200);
		// GregorianCalendar counts months from zero; the local 19:05 start is what the screens
		// show.
		long start = new java.util.GregorianCalendar(2025, 11, 14, 19, 5).getTimeInMillis();
		run.setBdate(start);
		run.setEdate(start + 1800000);
		db.save(run);
		// The id is assigned on save; the test reads it back as the last row of all runs, taking
		// the newest row to come last.
		java.util.List<RunData> runs = db.findAll(Selector.from(RunData.class));
		int id = runs.get(runs.size() - 1).getId();
		RunDataCell cell = new RunDataCell();
		cell.setSportid(id);
		// Points as "lat|lon" pairs separated by commas; three of them, which is what
		// waitForRoute(screen, 3) expects.
		cell.setLocation("31.2|121.5,31.201|121.5,31.202|121.501");
		db.save(cell);
		if (heart != null) {
			HeartRateData data = new HeartRateData();
			data.setSportid(id);
			data.setHeartdata(heart);
			db.save(data);
		}
		return id;
	}

	private static void waitForRoute(HeartDetailActivity screen, int points) throws InterruptedException {
		// Up to 100 rounds of a 20 ms real sleep, about 2 s, until every point and the end marker
		// exist; a timeout shows up as the count mismatch below.
		for (int i = 0; i < 100 && (screen.routePoints.size() < points || screen.endPoint == null); i++) {
			Thread.sleep(20); // the points load on their own thread, the map draws on the main one
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(points, screen.routePoints.size());
		// One more idle, so what the map posted after the last point runs before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
