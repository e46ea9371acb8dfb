/*
 * Checks how BleManager decodes heart-rate measurements. Both a notification and a successful read
 * become broadcasts carrying EXTRA_HEART_RATE, and the two cases use the two settings of flag bit
 * 0 within a single connection.
 */
package com.teldelor.iotsdk.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

	@Test
	public void heartRateMeasurementIsUint8OrUint16ByFlagBit0() {
		Application app = RuntimeEnvironment.getApplication();
		BleManager manager = new BleManager(app);
		manager.connect("C0:FF:EE:00:18:0D");
		// The connect call left a Gatt on the shadow device, and its registered callback is then
		// called directly with the values the stack would deliver.
		BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:18:0D")).getBluetoothGatts().get(0);
		BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(
				UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);

		// flags 0x00: UINT8 at offset 1 (0xB4 = 180, unsigned); flags 0x01: UINT16 LE at 1-2 (0x012C = 300)
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, new byte[] { 0x00, (byte) 0xB4, 0x01 });
		// The read callback gets no byte array, so the value is set on the characteristic first,
		// while the changed callback receives its bytes as an argument.
		measurement.setValue(new byte[] { 0x01, 0x2C, 0x01 });
		shadowOf(gatt).getGattCallback().onCharacteristicRead(gatt, measurement, BluetoothGatt.GATT_SUCCESS);

		List<Intent> sent = new ArrayList<Intent>();
		// Only actions with the prefix of BleService's constants are kept, so other app broadcasts
		// cannot shift the indexes. The order is the sending order, with the notification first
		// and the read second.
		for (Intent intent : shadowOf(app).getBroadcastIntents())
			if (intent.getAction().startsWith("com.xtremeprog.sdk.ble."))
				sent.add(intent);
		assertEquals(BleService.BLE_CHARACTERISTIC_CHANGED, sent.get(0).getAction());
		assertEquals(180, sent.get(0).getIntExtra(BleService.EXTRA_HEART_RATE, -1));
		assertEquals(BleService.BLE_CHARACTERISTIC_READ, sent.get(1).getAction());
		assertEquals(300, sent.get(1).getIntExtra(BleService.EXTRA_HEART_RATE, -1));
	}
}
