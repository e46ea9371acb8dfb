/*
 * Wraps one platform characteristic. The field is package-private, and
 * BleManager.requestNotification reads it to hand to BluetoothGatt.
 */
package com.teldelor.iotsdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * A characteristic of a connected device's GATT service, as BleManager.getServices lists it.
 */
public class BleCharacteristic {
	final BluetoothGattCharacteristic characteristic;

	BleCharacteristic(BluetoothGattCharacteristic characteristic) {
		this.characteristic = characteristic;
	}

	public UUID getUuid() {
		return characteristic.getUuid();
	}
}
