/*
 * Forwards AMap location fixes into the service's shared coordinates and triggers distance
 * tracking, then broadcasts the new position.
 */
package com.teldelor.services;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class GpsLocationListener implements AMapLocationListener {
	final AMGpsService service;
	
	GpsLocationListener(AMGpsService service) {
		super();
		this.service =  service;
	}
	
	@Override
	public void onLocationChanged(final Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Fixes that arrive while paused are dropped, so paused movement adds no distance.
		if (location != null && !service.paused) {
			service.lastLocation = location;
			service.latitude = service.lastLocation.getLatitude();
			service.longitude = service.lastLocation.getLongitude();
			// A zero latitude or longitude is treated as no fix and neither processed nor
			// broadcast.
			if(service.latitude != 0 && service.longitude != 0){
				service.onLocationUpdate();
				Intent it = new Intent();
				// Coordinates are sent as strings, not doubles.
				it.putExtra("lat", service.latitude+"");
				it.putExtra("lon", service.longitude+"");
				it.setAction("com.teldelor.services.GpsService.updateThreadLocation");
				service.sendBroadcast(it);
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		service.lastLocation = null;
	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
