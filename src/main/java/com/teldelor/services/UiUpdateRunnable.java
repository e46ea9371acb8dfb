/*
 * Once a second until GpsService.stopped is set, broadcasts the service's elapsed time, speed,
 * pace and distance on the updateThreadUI action. Each update goes out twice, once tagged
 * ACTION_UPDATE and once ACTION_UPDATE_TIME.
 */
package com.teldelor.services;

import android.content.Intent;

class UiUpdateRunnable implements Runnable {
	final GpsService service;

	UiUpdateRunnable(GpsService gpsService) {
		this.service = gpsService;
	}

	@Override
	public void run() {
		// The sleep comes before the send, so the first update arrives one second after the thread
		// starts.
		while (!service.stopped) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// RunGpsReceiver reads one kind per tag: the time (a long), or distance and pace (doubles).
			Intent intent2 = new Intent();
			intent2.putExtra("tag", AMGpsService.ACTION_UPDATE);
			intent2.putExtra("usetime", (long) service.elapsedTime);
			intent2.putExtra("speed", service.speed);
			intent2.putExtra("h_speed", service.highSpeed);
			intent2.putExtra("l_speed", service.lowSpeed);
			intent2.putExtra("pace", (double) service.pace);
			intent2.putExtra("distance", (double) service.distance);
			intent2.setAction("com.teldelor.services.GpsService.updateThreadUI");
			service.sendBroadcast(intent2);
			// The copy keeps every extra and replaces only the tag, so both broadcasts carry the
			// same figures.
			service.sendBroadcast(new Intent(intent2).putExtra("tag", AMGpsService.ACTION_UPDATE_TIME));
		}
	}
}
