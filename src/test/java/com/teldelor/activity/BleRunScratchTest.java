package com.teldelor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.*;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.RunActivity;
import com.teldelor.activity.YSMainActivity;
import com.teldelor.bean.HeartRateData;
import com.teldelor.iotsdk.bluetooth.BleService;
import com.teldelor.services.AMGpsService;

import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BleRunScratchTest {
	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
	static UUID uuid(int s) { return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", s)); }

	@Test
	public void run() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		BleService.bleApi = null;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class), started).create();
			System.out.println("service: " + started.getComponent().getShortClassName());
		}
		YSMainActivity main = Robolectric.buildActivity(YSMainActivity.class).setup().get();
		TextView tabText = main.findViewById(R.id.heart_rate);
		main.findViewById(R.id.start_rate_heart_line).performClick();
		while (shadowOf(adapter).getLeScanCallbacks().isEmpty()) Thread.sleep(10);
		idle();
		System.out.println("tab: " + tabText.getText());
		BluetoothDevice sensor = adapter.getRemoteDevice("C0:FF:EE:00:18:0D");
		BluetoothGattService hr = new BluetoothGattService(uuid(0x180D), 0);
		BluetoothGattCharacteristic m = new BluetoothGattCharacteristic(uuid(0x2A37), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		m.addDescriptor(new BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE));
		hr.addCharacteristic(m);
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(sensor, -60, new byte[0]);
		idle();
		BluetoothGatt gatt = shadowOf(sensor).getBluetoothGatts().get(0);
		shadowOf(gatt).addDiscoverableService(hr);
		shadowOf(gatt).allowCharacteristicNotification(m);
		shadowOf(gatt).notifyConnection("C0:FF:EE:00:18:0D");
		idle();
		System.out.println("tab: " + tabText.getText());
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, m, new byte[] { 0, 100 });
		idle();
		System.out.println("tab: " + tabText.getText());

		main.findViewById(R.id.start_btn).performClick();
		Intent runIntent = shadowOf(main).getNextStartedActivity();
		System.out.println("started " + runIntent);
		ActivityController<RunActivity> c = Robolectric.buildActivity(RunActivity.class, runIntent).setup();
		RunActivity run = c.get();
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class), started).create();
			System.out.println("service: " + started.getComponent().getShortClassName());
		}
		run.onWindowFocusChanged(true);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); }
		GnssStatus.Builder b = new GnssStatus.Builder();
		for (int i = 1; i <= 6; i++) b.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30f, 45f, 90f, true, true, true, false, 0f, false, 0f);
		shadowOf(lm).simulateGnssStatus(b.build());
		idle();
		for (int s = 0; s < 16; s++) {
			if (s % 3 == 0) {
				Location l = new Location(LocationManager.GPS_PROVIDER);
				l.setLatitude(39.9 + 0.0003 * s); l.setLongitude(116.4); l.setAccuracy(5f);
				l.setTime(System.currentTimeMillis()); l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
				shadowOf(lm).simulateLocation(l);
			}
			shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, m, new byte[] { 0, (byte) (130 + s * 2) });
			Thread.sleep(1000);
			idle();
			TextView speed = run.findViewById(R.id.runNormalModeLayout);
			System.out.println("s=" + s + " run heart: " + speed.getText() + " time=" + run.durationText.getText() + " km=" + run.stepText.getText());
		}
		Intent fin = new Intent("com.teldelor.services.amgpsservice.CTRL").putExtra("cmd", 5).setPackage(app.getPackageName());
		app.sendBroadcast(fin);
		idle();
		Thread.sleep(500);
		idle();
		for (Object o : TeldeLorApplication.getInstance().getDbUtils().findAll(com.lidroid.xutils.db.sqlite.Selector.from(HeartRateData.class)))
			{ HeartRateData d = (HeartRateData) o; System.out.println("HeartRateData sportid=" + d.getSportid() + " data=" + d.getHeartdata()); }
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (next != null) { System.out.println("next activity " + next); next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }
	}
}
