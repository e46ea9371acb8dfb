/*
 * Runs on the receiver's handler five seconds after a scan starts. It stops the scan and, unless a
 * device has connected by then, marks the receiver disconnected and calls onScanTimeout.
 */
package com.teldelor.ble;

 class ScanTimeoutTask implements Runnable {
        private final ScanTask scanTask;

        ScanTimeoutTask(ScanTask task) {
            this.scanTask = task;
        }

        @Override
        public void run() {
            if (scanTask.receiver.bluetooth != null) {
            	scanTask.receiver.bluetooth.stopScan();

                if (scanTask.receiver.state != HeartRateReceiver.STATE_CONNECTED) {
                    scanTask.receiver.state = HeartRateReceiver.STATE_DISCONNECTED;
                    scanTask.receiver.listener.onScanTimeout();
                }
            }
        }
    }
