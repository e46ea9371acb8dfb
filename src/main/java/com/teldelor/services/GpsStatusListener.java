/*
 * Keeps the service's satellite count and summed SNR current from GPS status events;
 * onLocationUpdate reads them to decide whether a fix is usable.
 */
package com.teldelor.services;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.os.Handler;
import android.os.Looper;

class GpsStatusListener implements GpsStatus.Listener {
	final AMGpsService service;

	GpsStatusListener(AMGpsService service) {
		this.service =  service;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		if (service.locationManager != null) {
			GpsStatus gpsStatus = service.locationManager.getGpsStatus(null);
			switch (event) {
			case GpsStatus.GPS_EVENT_STOPPED:
				new Handler(Looper.getMainLooper())
						.post(new StatusUpdateTask(this));
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
				// Both are reset and recounted on each event, counting only satellites used in the
				// fix; the compound add truncates each float SNR to int.
				service.satelliteCount = 0;
				service.totalSnr = 0;
				for (GpsSatellite sat : satellites) {
					if (sat.usedInFix()) {
						service.satelliteCount += 1;
						service.totalSnr += sat.getSnr();
					}
				}
				break;
			default:
			}
		}
	}
}
