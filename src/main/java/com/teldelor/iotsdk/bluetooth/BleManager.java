/*
 * Keeps one connection per device address in gatts. A scan report becomes BLE_DEVICE_FOUND, and
 * handleDeviceFound stops the scan and connects. Once connected, discovery starts and its success
 * is broadcast. requestNotification then subscribes, and every notified or read value is
 * broadcast, with a parsed heart rate added for 0x2A37. A disconnect removes and closes that
 * connection.
 */
package com.teldelor.iotsdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bluetooth LE on android.bluetooth: scans, connects to GATT servers, discovers their services
 * once connected and subscribes to notifications. Each event goes out as a BleService broadcast.
 */
public class BleManager {
	/**
	 * Standard 16-bit IDs written in the Bluetooth base UUID form.
	 */
	static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
	static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private final Context context;
	private final BluetoothAdapter adapter;
	/**
	 * Keyed by device address and used both by callers and by GATT callbacks, always under its own
	 * lock.
	 */
	private final Map<String, BluetoothGatt> gatts = new HashMap<String, BluetoothGatt>();

	private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// One broadcast per report, and the same device may be reported more than once.
			Intent intent = new Intent(BleService.BLE_DEVICE_FOUND);
			intent.putExtra(BleService.EXTRA_DEVICE, device);
			broadcast(intent);
		}
	};

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcast(new Intent(BleService.BLE_GATT_CONNECTED));
				// Discovery starts only after the connected broadcast, and its result arrives
				// later in onServicesDiscovered.
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// Removing the entry lets connect build a fresh connection for this address later;
				// close then frees the client.
				synchronized (gatts) {
					gatts.remove(gatt.getDevice().getAddress());
				}
				gatt.close();
				broadcast(new Intent(BleService.BLE_GATT_DISCONNECTED));
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS)
				broadcast(new Intent(BleService.BLE_SERVICE_DISCOVERED));
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// The framework calls either this form or the one taking value, depending on the
			// platform version; both end in broadcastValue.
			broadcastValue(BleService.BLE_CHARACTERISTIC_CHANGED, characteristic, characteristic.getValue());
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
			broadcastValue(BleService.BLE_CHARACTERISTIC_CHANGED, characteristic, value);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS)
				broadcastValue(BleService.BLE_CHARACTERISTIC_READ, characteristic, characteristic.getValue());
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS)
				broadcastValue(BleService.BLE_CHARACTERISTIC_READ, characteristic, value);
		}
	};

	public BleManager(Context context) {
		this.context = context;
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		// Without a Bluetooth service the adapter is null, and scanning and connecting do nothing.
		adapter = manager == null ? null : manager.getAdapter();
	}

	public void startScan() {
		if (adapter != null)
			adapter.startLeScan(scanCallback);
	}

	public void stopScan() {
		if (adapter != null)
			adapter.stopLeScan(scanCallback);
	}

	/** A found device ends the scan and is connected. */
	public void handleDeviceFound(String address) {
		stopScan();
		connect(address);
	}

	/** Connects once per device; a device already connected or connecting is left as it is. */
	public void connect(String address) {
		if (adapter == null)
			return;
		synchronized (gatts) {
			// Checked and stored under one lock, so two quick calls for one address make only one
			// connection. autoConnect false asks for a direct attempt.
			if (gatts.get(address) == null)
				gatts.put(address, adapter.getRemoteDevice(address).connectGatt(context, false, gattCallback));
		}
	}

	/** The services discovered on the device, or null when it is not connected. */
	public List<BleGattService> getServices(String address) {
		BluetoothGatt gatt = getGatt(address);
		if (gatt == null)
			return null;
		List<BleGattService> list = new ArrayList<BleGattService>();
		// Before discovery has finished, this can give an empty list.
		for (BluetoothGattService service : gatt.getServices())
			list.add(new BleGattService(service));
		return list;
	}

	/** Turns notifications of the characteristic on, locally and on the device (its 0x2902 descriptor). */
	public void requestNotification(String address, BleCharacteristic characteristic) {
		BluetoothGatt gatt = getGatt(address);
		// The local switch only delivers notifications to this client, and writing the descriptor
		// asks the device to send them. Without the descriptor, only the local part is done.
		if (gatt == null || !gatt.setCharacteristicNotification(characteristic.characteristic, true))
			return;
		BluetoothGattDescriptor descriptor = characteristic.characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(descriptor);
		}
	}

	private BluetoothGatt getGatt(String address) {
		synchronized (gatts) {
			return gatts.get(address);
		}
	}

	private void broadcastValue(String action, BluetoothGattCharacteristic characteristic, byte[] value) {
		Intent intent = new Intent(action);
		// At least two bytes are needed for the smallest, one-byte rate.
		if (HEART_RATE_MEASUREMENT.equals(characteristic.getUuid()) && value != null && value.length > 1)
			intent.putExtra(BleService.EXTRA_HEART_RATE, parseHeartRate(value));
		broadcast(intent);
	}

	/**
	 * Heart Rate Measurement (0x2A37): bit 0 of the flags byte clears for a UINT8 rate at offset 1
	 * and sets for a little-endian UINT16 rate at offsets 1-2.
	 */
	static int parseHeartRate(byte[] value) {
		// Flags 0x00 with bytes {0x00, 0x48} give 72. A set bit with fewer than three bytes still
		// falls back to the one-byte read.
		if ((value[0] & 0x01) == 0 || value.length < 3)
			return value[1] & 0xff;
		// Shift binds tighter than |, so bytes {0x01, 0x2C, 0x01} give 0x2C | 0x01 << 8 = 300.
		return (value[1] & 0xff) | (value[2] & 0xff) << 8;
	}

	private void broadcast(Intent intent) {
		// Limits delivery to receivers in this app's own package.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
