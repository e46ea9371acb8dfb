/*
 * Listens for GPS status events for GpsService. On each satellite-status event it reads the
 * satellites reported by the LocationManager into a list, and it ignores all other events. The
 * null check skips events that arrive after onDestroy has cleared locationManager.
 */
package com.teldelor.services;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.ArrayList;
import java.util.Iterator;

class GpsStatusCallback implements GpsStatus.Listener {
	final GpsService service;

	GpsStatusCallback(GpsService gpsService) {
		this.service = gpsService;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		if (service.locationManager != null) {
			// Passing null makes getGpsStatus allocate a new GpsStatus object on each call.
			GpsStatus status = service.locationManager.getGpsStatus(null);

			switch (event) {
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
				Iterable<GpsSatellite> satellites = status.getSatellites();
				Iterator<GpsSatellite> t = satellites.iterator();
				ArrayList<GpsSatellite> GpsSatellite = new ArrayList<GpsSatellite>();
				while (t.hasNext()) {
					GpsSatellite.add(t.next());
				}
				break;
			}
			}
		}
	}
}
