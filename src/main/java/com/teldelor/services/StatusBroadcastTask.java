/*
 * Every 3 seconds while the run is active and not paused, broadcasts a progress snapshot for the
 * screen.
 */
package com.teldelor.services;

import android.content.Intent;
import android.os.Bundle;

class StatusBroadcastTask implements Runnable {
	final AMGpsService service;
	
	StatusBroadcastTask(AMGpsService service) {
        this.service = service;
    }
	
	@Override
	public void run() {
		while (this.service.running) {
			try {
				Thread.sleep(3 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!this.service.paused) {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("tag", AMGpsService.ACTION_UPDATE);
				bundle.putInt("status", this.service.getStatus());
				// runData exists from onCreate, so these reads are not null; values are whatever
				// the last location update stored.
				bundle.putDouble("distance", this.service.runData.getDistance());
				bundle.putDouble("speed", this.service.runData.getSpeed());
				bundle.putDouble("pace", this.service.runData.getPace());
				bundle.putInt("satellite_num", this.service.satelliteCount);
				// total_snr is the sum, not the average; receivers divide by satellite_num
				// themselves.
				bundle.putInt("total_snr", this.service.totalSnr);
				it.putExtras(bundle);
				it.setAction("com.teldelor.services.GpsService.updateThreadUI");
				this.service.sendBroadcast(it);
			}
		}
	}
}
