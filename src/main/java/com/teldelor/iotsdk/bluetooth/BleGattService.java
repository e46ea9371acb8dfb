/*
 * Read-only wrapper over a platform GATT service, built by BleManager.getServices.
 */
package com.teldelor.iotsdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A GATT service of a connected device, with its characteristics.
 */
public class BleGattService {
	private final BluetoothGattService service;

	BleGattService(BluetoothGattService service) {
		this.service = service;
	}

	public UUID getUuid() {
		return service.getUuid();
	}

	public List<BleCharacteristic> getCharacteristics() {
		// Builds a new list of new wrappers on each call, so two calls give equal contents but
		// never the same objects.
		List<BleCharacteristic> list = new ArrayList<BleCharacteristic>();
		for (BluetoothGattCharacteristic c : service.getCharacteristics())
			list.add(new BleCharacteristic(c));
		return list;
	}
}
