package com.teldelor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;

import com.teldelor.activity.RunActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GpsService is not created here: at SDK 35 the platform's GpsStatus listener API throws. */
@RunWith(RobolectricTestRunner.class)
public class GpsServiceTest {

	@Test
	public void aGpsFixIsBroadcastAsAPointConvertedToGcj02() {
		GpsService service = Robolectric.buildService(GpsService.class).get();
		Location fix = new Location("gps");
		fix.setLatitude(39.915);
		fix.setLongitude(116.404);
		fix.setAccuracy(10f);
		new GpsLocationListener2(service).onLocationChanged(fix);

		Intent sent = null;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (RunActivity.locationUpdateAction.equals(intent.getAction()))
				sent = intent;
		assertEquals(39.916404, Double.parseDouble(sent.getStringExtra("lat")), 1e-6);
		assertEquals(116.410244, Double.parseDouble(sent.getStringExtra("lon")), 1e-6);
	}

	@Test
	public void eachTickSendsTheRunFiguresAndTheTimeUnderTheTagsAndTypesTheRunScreenReads() throws Exception {
		GpsService service = Robolectric.buildService(GpsService.class).get();
		service.distance = 1200;
		service.elapsedTime = 90;
		Thread ticks = new Thread(new UiUpdateRunnable(service));
		ticks.start();
		Thread.sleep(1500);
		service.stopped = true;
		ticks.join();

		List<Intent> sent = new ArrayList<Intent>(); // the ticks of this service (other services may still run)
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (intent.hasExtra("h_speed"))
				sent.add(intent);
		assertTrue(sent.size() >= 2);
		assertEquals(RunActivity.uiUpdateAction, sent.get(0).getAction());
		assertEquals(AMGpsService.ACTION_UPDATE, sent.get(0).getStringExtra("tag"));
		assertEquals(1200.0, sent.get(0).getDoubleExtra("distance", -1), 0);
		assertEquals(AMGpsService.ACTION_UPDATE_TIME, sent.get(1).getStringExtra("tag"));
		assertEquals(90L, sent.get(1).getLongExtra("usetime", -1));
	}
}
