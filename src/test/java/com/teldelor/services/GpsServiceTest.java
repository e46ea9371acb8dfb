/*
 * Tests three parts of GpsService's work directly, each checked through what Robolectric's
 * application records. A GpsServiceLocationListener is fed Location fixes. GpsAlarmReceiver is fed
 * a broadcast. A UiUpdateRunnable runs on its own thread. The service objects come from
 * Robolectric.buildService(...).get(), so the tests use only their fields and context. Broadcasts
 * pile up in one application-wide list, so each check finds its intent by action or extra rather
 * than by position.
 */
package com.teldelor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.teldelor.activity.RunActivity;
import com.teldelor.ble.GpsAlarmReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** GpsService is not created here: at SDK 35 the platform's GpsStatus listener API throws. */
@RunWith(RobolectricTestRunner.class)
public class GpsServiceTest {

	@Test
	public void gpsAndNetworkFixesAreBroadcastAsPointsConvertedToGcj02() {
		GpsService service = Robolectric.buildService(GpsService.class).get();
		Location fix = new Location("gps");
		fix.setLatitude(39.915);
		fix.setLongitude(116.404);
		fix.setAccuracy(10f);
		new GpsServiceLocationListener(service).onLocationChanged(fix);

		// The last broadcast with the location-update action is kept. Its lat and lon extras are
		// strings, so they are parsed before the comparison.
		Intent sent = null;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (RunActivity.locationUpdateAction.equals(intent.getAction()))
				sent = intent;
		// The expected values are the input shifted by the conversion: 39.915 + 0.001404 =
		// 39.916404 and 116.404 + 0.006244 = 116.410244, each within 1e-6.
		assertEquals(39.916404, Double.parseDouble(sent.getStringExtra("lat")), 1e-6);
		assertEquals(116.410244, Double.parseDouble(sent.getStringExtra("lon")), 1e-6);

		Location network = new Location(LocationManager.NETWORK_PROVIDER); // accepted below 120 m
		network.setLatitude(39.915);
		network.setLongitude(116.404);
		network.setAccuracy(100f);
		// The same list reference is checked again after the fix, so the test relies on it growing
		// as broadcasts are sent; before is the index where the network fix's broadcast must land.
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		int before = broadcasts.size();
		new GpsServiceLocationListener(Robolectric.buildService(GpsService.class).get()).onLocationChanged(network);
		assertEquals(before + 1, broadcasts.size());
		assertEquals(RunActivity.locationUpdateAction, broadcasts.get(before).getAction());
	}

	@Test
	public void anAlarmStartsTheServiceUnderAWakeLock() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app, GpsAlarmReceiver.class)); // as the alarm's PendingIntent does
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> started = shadowOf(app).getAllStartedServices(); // after those the Application starts
		assertEquals(GpsService.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld()); // until GpsService holds its own
	}

	@Test
	public void eachTickSendsTheRunFiguresAndTheTimeUnderTheTagsAndTypesTheRunScreenReads() throws Exception {
		// distance and elapsedTime are set before the thread starts, so every tick reads them.
		// Setting stopped ends the runnable, and join waits for it, so the broadcast list is
		// complete before it is read.
		GpsService service = Robolectric.buildService(GpsService.class).get();
		service.distance = 1200;
		service.elapsedTime = 90;
		Thread ticks = new Thread(new UiUpdateRunnable(service));
		ticks.start();
		// The 1.5 s sleep must cover at least two ticks, because the size check below needs both
		// an update and a time broadcast.
		Thread.sleep(1500);
		service.stopped = true;
		ticks.join();

		List<Intent> sent = new ArrayList<Intent>(); // the ticks of this service (other services may still run)
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (intent.hasExtra("h_speed"))
				sent.add(intent);
		assertTrue(sent.size() >= 2);
		// The first tick carries the update tag and distance as a double, and the second carries
		// the time tag and usetime as a long. A default of -1 from either getter would show a
		// missing extra or one of another type.
		assertEquals(RunActivity.uiUpdateAction, sent.get(0).getAction());
		assertEquals(AMGpsService.ACTION_UPDATE, sent.get(0).getStringExtra("tag"));
		assertEquals(1200.0, sent.get(0).getDoubleExtra("distance", -1), 0);
		assertEquals(AMGpsService.ACTION_UPDATE_TIME, sent.get(1).getStringExtra("tag"));
		assertEquals(90L, sent.get(1).getLongExtra("usetime", -1));
	}
}
