/*
 * Receives location updates for a GpsService. For each accepted fix it stores the fix in the
 * service's lastLocation, converts and filters the coordinates through the service, then
 * broadcasts the service's latitude and longitude with the updateThreadLocation action. All work
 * goes through package-visible members of the service, so the listener and the service share
 * lastLocation, latitude, longitude and locationManager. onLocationChanged and onProviderEnabled
 * run the same three steps, while onProviderDisabled only clears lastLocation.
 */
package com.teldelor.services;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Accepts fixes, converts them to GCJ-02, runs them through the service filter, and broadcasts the
 * filtered position.
 */
class GpsServiceLocationListener implements LocationListener {
	final GpsService service;

	GpsServiceLocationListener(GpsService gpsService) {
		this.service = gpsService;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			if (location.getProvider().equals("network")) {
				// Network fixes are accepted below 120 m, GPS fixes below 30 m; other providers
				// are ignored.
				if (location.getAccuracy() < 120) {
					service.lastLocation = location;
					// Conversion must come first, because filterLocation reads the coordinates
					// back from lastLocation.
					service.setConvertedLocation(
							service.lastLocation.getLongitude(),
							service.lastLocation.getLatitude());
					// The filter is timed by the wall clock at receipt, not by the fix's own time.
					service.filterLocation(service.lastLocation.getSpeed(),
							service.lastLocation.getLatitude(),
							service.lastLocation.getLongitude(),
							System.currentTimeMillis(),
							service.lastLocation.getAccuracy());
					// The broadcast carries the service's latitude and longitude fields as the
					// calls above left them, not the fix's own coordinates.
					Intent intent = new Intent();
					// Coordinates are sent as strings, not doubles.
					intent.putExtra("lat", service.latitude + "");
					intent.putExtra("lon", service.longitude + "");
					intent.setAction("com.teldelor.services.GpsService.updateThreadLocation");
					service.sendBroadcast(intent);
				}
			} else if (location.getProvider().equals("gps")) {

				// The test is strict, so a fix reporting exactly 30 m is dropped while 29.9 m
				// passes.
				if (location.getAccuracy() < 30) {
					service.lastLocation = location;
					service.setConvertedLocation(
							service.lastLocation.getLongitude(),
							service.lastLocation.getLatitude());
					service.filterLocation(service.lastLocation.getSpeed(),
							service.lastLocation.getLatitude(),
							service.lastLocation.getLongitude(),
							System.currentTimeMillis(),
							service.lastLocation.getAccuracy());
					Intent intent = new Intent();
					intent.putExtra("lat", service.latitude + "");
					intent.putExtra("lon", service.longitude + "");
					intent.setAction("com.teldelor.services.GpsService.updateThreadLocation");
					service.sendBroadcast(intent);
				}
			}
		}
	}

	@Override
	public void onProviderDisabled(String arg0) {
		// Any provider being disabled clears lastLocation, even one that did not supply it;
		// latitude and longitude keep their last values.
		service.lastLocation = null;
	}

	@Override
	public void onProviderEnabled(String provider) {
		// Requires locationManager to still be set.
		Location loc = service.locationManager.getLastKnownLocation(provider);

		// With no cached fix nothing is broadcast. A cached fix skips the accuracy limits that
		// onLocationChanged applies.
		if (loc != null) {
			service.lastLocation = loc;
			service.setConvertedLocation(service.lastLocation.getLongitude(),
					service.lastLocation.getLatitude());
			service.filterLocation(service.lastLocation.getSpeed(),
					service.lastLocation.getLatitude(),
					service.lastLocation.getLongitude(),
					System.currentTimeMillis(),
					service.lastLocation.getAccuracy());
			Intent intent = new Intent();
			intent.putExtra("lat", service.latitude + "");
			intent.putExtra("lon", service.longitude + "");
			intent.setAction("com.teldelor.services.GpsService.updateThreadLocation");
			service.sendBroadcast(intent);
		}
		// Runs on every enable event, even when no last location exists.
		service.startUiUpdates();
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}
}
