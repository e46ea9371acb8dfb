/*
 * Starts or stops a BLE scan off the calling thread. A start also posts a ScanTimeoutTask on the
 * receiver's handler for 5000 ms later, so every scan ends by itself after five seconds.
 */
package com.teldelor.ble;

class ScanTask implements Runnable {
        private final boolean start;

		final HeartRateReceiver receiver;

        ScanTask(HeartRateReceiver receiver, boolean enable) {
        	this.receiver=receiver;
        	this.start = enable;
        }

        @Override
        public void run() {
            if (start) {
                receiver.handler.postDelayed(new ScanTimeoutTask(this), 5000);

                if (receiver.bluetooth != null) {
                	receiver.bluetooth.startScan();
                }
            } else {
                if (receiver.bluetooth != null) {
                	receiver.bluetooth.stopScan();
                }
            }
        }
    }
