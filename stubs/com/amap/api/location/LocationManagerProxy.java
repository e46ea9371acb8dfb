// Stand-in for the old AMap location SDK's com.amap.api.location.LocationManagerProxy (not served).
// It works on the platform: fixes from android.location.LocationManager become AMapLocation, and
// GNSS status callbacks are handed to GpsStatus.Listener as a GpsStatus built from the last
// GnssStatus (the platform's own GpsStatus listener API is gone above API 30).
package com.amap.api.location;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single instance is kept and replaced when another application context asks; each
 * AMapLocationListener has one platform wrapper, and one GnssStatus callback, registered with the
 * first status listener and dropped after the last, passes events to every GpsStatus.Listener.
 */
public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final Context appContext;
	private final LocationManager locationManager;
	private final Map<AMapLocationListener, LocationListener> locationListeners = new HashMap<AMapLocationListener, LocationListener>();
	private final List<GpsStatus.Listener> statusListeners = new ArrayList<GpsStatus.Listener>();
	private GnssStatus.Callback gnssCallback;
	private GnssStatus lastStatus;
	private int timeToFirstFix;

	private LocationManagerProxy(Context context) {
		appContext = context.getApplicationContext();
		locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new LocationManagerProxy(context);
		}
		return instance;
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		LocationListener wrapper = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}

			@Override
			public void onProviderDisabled(String p) {
				listener.onProviderDisabled(p);
			}

			@Override
			public void onProviderEnabled(String p) {
				listener.onProviderEnabled(p);
			}

			@Override
			public void onStatusChanged(String p, int status, Bundle extras) {
			}
		};
		removeUpdates(listener);
		locationListeners.put(listener, wrapper);
		// The provider name goes unchanged to the platform LocationManager, so only platform
		// provider names work here, unlike the AMap SDK, which also takes its own network
		// provider.
		locationManager.requestLocationUpdates(provider, minTime, minDistance, wrapper, Looper.getMainLooper());
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener wrapper = locationListeners.remove(listener);
		if (wrapper != null) {
			locationManager.removeUpdates(wrapper);
		}
	}

	public boolean addGpsStatusListener(GpsStatus.Listener listener) {
		if (gnssCallback == null) {
			gnssCallback = new GnssStatus.Callback() {
				@Override
				public void onStarted() {
					dispatch(GpsStatus.GPS_EVENT_STARTED);
				}

				@Override
				public void onStopped() {
					dispatch(GpsStatus.GPS_EVENT_STOPPED);
				}

				@Override
				public void onFirstFix(int ttffMillis) {
					timeToFirstFix = ttffMillis;
					dispatch(GpsStatus.GPS_EVENT_FIRST_FIX);
				}

				@Override
				public void onSatelliteStatusChanged(GnssStatus status) {
					lastStatus = status;
					dispatch(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
				}
			};
			if (!locationManager.registerGnssStatusCallback(gnssCallback, new Handler(Looper.getMainLooper()))) {
				gnssCallback = null;
				return false;
			}
		}
		if (!statusListeners.contains(listener)) {
			statusListeners.add(listener);
		}
		return true;
	}

	public void removeGpsStatusListener(GpsStatus.Listener listener) {
		statusListeners.remove(listener);
		if (statusListeners.isEmpty() && gnssCallback != null) {
			locationManager.unregisterGnssStatusCallback(gnssCallback);
			gnssCallback = null;
		}
	}

	/** The last satellite status seen; the argument is not reused. */
	public GpsStatus getGpsStatus(GpsStatus status) {
		GnssStatus gnss = lastStatus != null ? lastStatus : new GnssStatus.Builder().build();
		return GpsStatus.create(gnss, timeToFirstFix);
	}

	public void destroy() {
		for (LocationListener wrapper : locationListeners.values()) {
			locationManager.removeUpdates(wrapper);
		}
		locationListeners.clear();
		statusListeners.clear();
		if (gnssCallback != null) {
			locationManager.unregisterGnssStatusCallback(gnssCallback);
			gnssCallback = null;
		}
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	private void dispatch(int event) {
		for (GpsStatus.Listener l : new ArrayList<GpsStatus.Listener>(statusListeners)) {
			l.onGpsStatusChanged(event);
		}
	}
}
