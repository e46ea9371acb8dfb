/*
 * Drives the heart-rate path end to end under Robolectric: a scan started from the main screen
 * finds a shadow sensor, and its GATT connection and notifications feed HeartRateReceiver, whose
 * registered painters show each reading and "--" once the sensor goes off. The other two tests
 * feed the receiver through plain BleService broadcasts, or call VoicePlayer directly. They check
 * that sampling averages readings in groups of ten and that zone prompts play once per crossing.
 * Broadcasts, GATT callbacks and clip completions are all posted to the main looper, so each step
 * idles it by hand, while background threads get real time through Thread.sleep.
 */
package com.teldelor.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.YSMainActivity;
import com.teldelor.iotsdk.bluetooth.BleService;
import com.teldelor.ui.ValueTextPainter;
import com.teldelor.util.VoicePlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HeartRateReceiverTest {
	/**
	 * The same address fetches the remote device and names the connection in notifyConnection and
	 * notifyDisconnection, so these must match.
	 */
	private static final String SENSOR = "C0:FF:EE:00:18:0D";

	@Test
	public void readingsOfAScannedSensorReachTheRunScreenAndDashesWhenItGoesOff() throws Exception {
		BleService.bleApi = null; // a static that an earlier test's application may have set
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		// The service the Application starts, then the main screen, which registers the receiver
		// and opens on the start-run tab.
		Robolectric.buildService(BleService.class).create();
		// setup() takes the activity through create, start and resume, so the receiver is
		// registered before the helper is fetched and the painter is added.
		YSMainActivity main = Robolectric.buildActivity(YSMainActivity.class).setup().get();
		HeartRateReceiver helper = TeldeLorApplication.getInstance().getBleHelper();
		TextView runScreenHeart = new TextView(main);
		helper.getHeartRatePainters().register(new ValueTextPainter(runScreenHeart)); // as RunActivity does

		BluetoothDevice sensor = adapter.getRemoteDevice(SENSOR);
		// Builds the layout the shadow offers on discovery: a primary service with one notify-only
		// characteristic and its client configuration descriptor, which the helper has to write to
		// turn notifications on.
		BluetoothGattService heartRate = new BluetoothGattService(uuid(0x180D), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(uuid(0x2A37), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		measurement.addDescriptor(new BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE));
		heartRate.addCharacteristic(measurement);

		// Clicking the heart-rate line starts the scan. The loop below polls for up to five
		// seconds because the scan starts on another thread, and getSingleLeScanCallback expects
		// exactly one registered callback.
		main.findViewById(R.id.start_rate_heart_line).performClick();
		long end = System.currentTimeMillis() + 5000;
		while (shadowOf(adapter).getLeScanCallbacks().isEmpty() && System.currentTimeMillis() < end)
			Thread.sleep(10); // ScanTask starts the scan on its own thread
		// One advertisement with empty scan data is enough. Once the looper has run, the scan must
		// already be stopped, so the helper reacts to the first device it finds.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(sensor, -60, new byte[0]);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

		// The first Gatt the helper's connect left on the shadow device is told which service to
		// expose, and that notifications may be enabled, before the connection is reported.
		BluetoothGatt gatt = shadowOf(sensor).getBluetoothGatts().get(0);
		shadowOf(gatt).addDiscoverableService(heartRate);
		shadowOf(gatt).allowCharacteristicNotification(measurement);
		shadowOf(gatt).notifyConnection(SENSOR);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HeartRateReceiver.STATE_CONNECTED, helper.getState());
		helper.scanDevices(false); // stopping a scan leaves the connection as it is
		assertEquals(HeartRateReceiver.STATE_CONNECTED, helper.getState());
		// The last bytes written are the enable-notification value, so after connecting the helper
		// discovered the service and wrote the descriptor.
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());

		for (int bpm : new int[] { 72, 151 }) {
			// Flags 0x16 have bit 0 clear, so the value is a single byte. For 151 that byte is
			// (byte) 151 = -105 in Java, and the painter must still show "151", which proves the
			// reading is taken unsigned.
			shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, new byte[] { 0x16, (byte) bpm });
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(String.valueOf(bpm), runScreenHeart.getText().toString());
		}

		shadowOf(gatt).notifyDisconnection(SENSOR);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("--", runScreenHeart.getText().toString());
		assertEquals(HeartRateReceiver.STATE_DISCONNECTED, helper.getState());
	}

	@Test
	public void duringARunReadingsAreAveragedByTensAndZoneCrossingsPlayTheirPrompts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The create listener may be called from a thread other than the test's, so the list
		// tolerates concurrent adds while it is read.
		List<ShadowMediaPlayer> clips = new CopyOnWriteArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> clips.add(shadow));
		// Every clip reports a 100 ms duration and no preparation delay, so each prompt finishes
		// within the idling done between readings.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		HeartRateReceiver helper = TeldeLorApplication.getInstance().getBleHelper();
		// Registering with BleService's filter lets the plain broadcasts below reach the helper.
		// The reading of 150 arrives before sampling starts, so it is already on hand for the
		// first tick.
		app.registerReceiver(helper, BleService.createIntentFilter());
		app.sendBroadcast(new Intent(BleService.BLE_GATT_CONNECTED));
		app.sendBroadcast(new Intent(BleService.BLE_CHARACTERISTIC_CHANGED).putExtra(BleService.EXTRA_HEART_RATE, 150));
		shadowOf(Looper.getMainLooper()).idle();

		helper.startSampling(new VoicePlayer(app)); // as the run's first second does
		runFor(9500); // ten readings of 150 and the prompt for entering the 140-160 zone
		app.sendBroadcast(new Intent(BleService.BLE_CHARACTERISTIC_CHANGED).putExtra(BleService.EXTRA_HEART_RATE, 165));
		runFor(1000); // one reading of 165, above the zone
		app.sendBroadcast(new Intent(BleService.BLE_GATT_DISCONNECTED));
		runFor(10000); // the sensor is gone: its last reading is not sampled on
		// Only one full group of ten readings of 150 was taken, so neither the single 165 nor the
		// seconds after the disconnect add a second average.
		assertEquals("150", helper.stopSampling());

		List<Integer> played = new ArrayList<Integer>();
		// Zero ids are skipped because getResourceEntryName cannot resolve them, and only clips
		// whose entry name contains "zone" are counted.
		for (ShadowMediaPlayer clip : clips)
			if (clip.getSourceResId() != 0 && app.getResources().getResourceEntryName(clip.getSourceResId()).contains("zone"))
				played.add(clip.getSourceResId());
		assertEquals(java.util.Arrays.asList(R.raw.man_zone_low_to_mid, R.raw.man_zone_mid_to_high), played);
		// The newest clip is left out because no later clip came to release it.
		for (ShadowMediaPlayer clip : clips.subList(0, clips.size() - 1))
			assertEquals(ShadowMediaPlayer.State.END, clip.getState()); // released once the next one plays
	}

	@Test
	public void promptsForTimeBelowOrAboveTheZoneAreNotRepeatedEachSecond() {
		Application app = RuntimeEnvironment.getApplication();
		List<ShadowMediaPlayer> clips = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> clips.add(shadow));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		VoicePlayer voice = new VoicePlayer(app);
		// Five updates produce only three clips in the expected list, so the updates one second
		// after another at the same bpm add nothing, while 165 again 300 seconds later (902 to
		// 1202) plays its prompt a second time.
		int[][] updates = { { 120, 900 }, { 120, 901 }, { 165, 902 }, { 165, 1202 }, { 165, 1203 } }; // bpm, second
		for (int[] update : updates) { // as the sampler calls it each second
			voice.onHeartRateUpdate(update[0], update[1]);
			// Idling a full second lets each 100 ms clip play out before the next update.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		List<Integer> played = new ArrayList<Integer>();
		for (ShadowMediaPlayer clip : clips.subList(1, clips.size())) // after the player made at the start
			played.add(clip.getSourceResId());
		assertEquals(java.util.Arrays.asList(R.raw.man_duration, R.raw.man_zone_mid_to_high, R.raw.man_zone_mid_to_high), played);
	}

	/** Lets the sampler's one-second ticks run while the main thread plays the clips out. */
	private static void runFor(long millis) throws InterruptedException {
		// Each step sleeps 250 ms of wall-clock time for the sampler thread, then advances the
		// main looper by the same 250 ms. For example, 9500 ms is 38 steps.
		for (long t = 0; t < millis; t += 250) {
			Thread.sleep(250);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
	}

	private static UUID uuid(int shortUuid) {
		// Expands a 16-bit short UUID with the Bluetooth base UUID, with %08x padding to eight hex
		// digits, so 0x180D gives 0000180d-0000-1000-8000-00805f9b34fb.
		return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid));
	}
}
