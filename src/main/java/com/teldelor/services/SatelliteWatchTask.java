/*
 * Polls the satellite count every 3 seconds while the run is active and posts a main-thread signal
 * the first time it reaches six.
 */
package com.teldelor.services;

import android.os.Handler;
import android.os.Looper;

class SatelliteWatchTask implements Runnable {
	final AMGpsService service;

	SatelliteWatchTask(AMGpsService service) {
		this.service =  service;
	}

	@Override
	public void run() {
		while (service.running) {
			try {
				Thread.sleep(3 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// After posting once the loop ends; if six is never reached it ends only when running
			// goes false.
			if (this.service.satelliteCount >= 6) {
				new Handler(Looper.getMainLooper())
						.post(new SatelliteReadyTask(this));
				break;
			}
		}
	}
}
