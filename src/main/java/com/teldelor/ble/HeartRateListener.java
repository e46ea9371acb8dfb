/*
 * Callbacks through which HeartRateReceiver and ScanTimeoutTask report scanning, connection, each
 * reading, scan timeout and disconnection.
 */
package com.teldelor.ble;

public interface HeartRateListener {
        public void onScanning(); //扫描中

        public void onHeartRate(int heartRate); //心率更新

        public void onConnected(); //已连接

        public void onScanTimeout();//扫描超时

        public void onDisconnected(); //连接中断
    }
