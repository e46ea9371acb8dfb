/*
 * Creates one BleManager the first time the service starts and keeps it in a static field, so
 * other code reaches it through BleService.bleApi rather than by binding. The action strings are
 * the broadcast actions, and createIntentFilter gathers all six so one receiver registered with it
 * hears every one of them.
 */
package com.teldelor.iotsdk.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Resident service that holds the Bluetooth LE manager. The manager reports what happens as
 * broadcasts with the actions below.
 */
public class BleService extends Service {
	public static final String BLE_DEVICE_FOUND = "com.xtremeprog.sdk.ble.device_found";
	public static final String BLE_GATT_CONNECTED = "com.xtremeprog.sdk.ble.gatt_connected";
	public static final String BLE_GATT_DISCONNECTED = "com.xtremeprog.sdk.ble.gatt_disconnected";
	public static final String BLE_SERVICE_DISCOVERED = "com.xtremeprog.sdk.ble.service_discovered";
	public static final String BLE_CHARACTERISTIC_READ = "com.xtremeprog.sdk.ble.characteristic_read";
	public static final String BLE_CHARACTERISTIC_CHANGED = "com.xtremeprog.sdk.ble.characteristic_changed";

	public static final String EXTRA_DEVICE = "DEVICE";
	public static final String EXTRA_HEART_RATE = "HEART_RATE";

	/**
	 * Static and shared by every instance; it stays null until onCreate first runs.
	 */
	public static BleManager bleApi;

	@Override
	public void onCreate() {
		super.onCreate();
		// The null check keeps one manager for as long as the class stays loaded, so a restarted
		// service reuses it; it gets the application context rather than the service.
		if (bleApi == null)
			bleApi = new BleManager(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound.
		return null;
	}

	public static IntentFilter createIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BLE_DEVICE_FOUND);
		filter.addAction(BLE_GATT_CONNECTED);
		filter.addAction(BLE_GATT_DISCONNECTED);
		filter.addAction(BLE_SERVICE_DISCOVERED);
		filter.addAction(BLE_CHARACTERISTIC_READ);
		filter.addAction(BLE_CHARACTERISTIC_CHANGED);
		return filter;
	}
}
