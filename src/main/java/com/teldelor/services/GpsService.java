/*
 * Background service that takes a partial wake lock in onCreate and asks the best enabled
 * fine-accuracy provider for updates at most every 2 s or 5 m. Fixes go to a
 * GpsServiceLocationListener and satellite events go to GpsStatusCallback. filterLocation smooths
 * fixes into latitude and longitude with a variance-weighted Kalman-style filter. UiUpdateRunnable
 * threads broadcast the elapsedTime, speed, pace and distance fields until onDestroy sets stopped,
 * removes both listeners and releases the lock.
 */
package com.teldelor.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.teldelor.util.MapCoordConverter;

public class GpsService extends Service {
	private PowerManager.WakeLock wakeLock;
	boolean stopped = false;
	LocationManager locationManager = null;
	Location lastLocation = null;
	public static final float ACCURACY_THRESHOLD = 30.0F;
	private long lastFixTime;
	/**
	 * A negative value means the filter has no fix yet, so the next filterLocation call seeds it
	 * instead of blending.
	 */
	private float variance = -1.0F;
	int elapsedTime = 0;
	double speed = 0.0;
	double highSpeed = 0.0;
	double lowSpeed = 0.0;
	int pace = 0;
	int distance = 0;

	double latitude;
	double longitude;

	private LocationListener locationListener = new GpsServiceLocationListener(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private GpsStatus.Listener gpsStatusListener = new GpsStatusCallback(this);

	private void resetFilter(double lat, double lon, long time,
			float accuracyHorizontal) {
		latitude = lat;
		longitude = lon;
		lastFixTime = time;
		// The variance starts as the squared accuracy. For example, 30 m gives 900.
		variance = accuracyHorizontal * accuracyHorizontal;
	}

	private String findBestProvider() {
		Criteria criteria = new Criteria();

		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);

		// Passing true limits the choice to enabled providers, so this returns null when none of
		// them qualifies.
		return locationManager.getBestProvider(criteria, true);
	}

	private void startLocationUpdates() {
		locationManager = (LocationManager) getApplication()
				.getApplicationContext().getSystemService(
						Context.LOCATION_SERVICE);

		locationManager.addGpsStatusListener(gpsStatusListener);

		String gpsProvider = findBestProvider();
		// No provider is on, so there is none to ask for updates.
		if (gpsProvider == null)
			return;
		locationManager.requestLocationUpdates(gpsProvider,
				2000L, 5.0F,
				locationListener);
	}

	private void acquireWakeLock() {
		// A lock is created only when none is held, so repeated calls take no second lock.
		if (wakeLock == null) {
			PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);

			wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE, getClass()
					.getCanonicalName());

			if (wakeLock != null) {
				wakeLock.acquire();
			}
		}
	}

	private void releaseWakeLock() {
		if ((wakeLock != null) && (wakeLock.isHeld())) {
			wakeLock.release();
			// Clearing the field lets a later acquireWakeLock create a fresh lock.
			wakeLock = null;
		}
	}

	public void startUiUpdates() {
		// Each call starts another thread, and every such thread loops until stopped becomes true.
		Thread UIUpdateThread = new Thread(new UiUpdateRunnable(this));
		UIUpdateThread.start();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		acquireWakeLock();
		startLocationUpdates();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onCreate holds this service's own wake lock, so the alarm receiver's lock can go.
		if (intent != null)
			WakefulBroadcastReceiver.completeWakefulIntent(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Takes longitude before latitude. It writes into lastLocation, which must already be set;
	 * index 0 of the result is read as latitude and index 1 as longitude.
	 */
	public void setConvertedLocation(double longitude, double latitude) {
		double[] LocationGcj02 = new double[2];
		MapCoordConverter.wgs84ToGcj02(latitude, longitude, LocationGcj02);
		lastLocation.setLatitude(LocationGcj02[0]);
		lastLocation.setLongitude(LocationGcj02[1]);
	}

	// 设置经纬度
	public void filterLocation(float speed, double lat, double lon, long time,
			float accuracyHorizontal) {
		// Accuracy is floored at 30 m, so no single fix is weighted as better than that.
		if (accuracyHorizontal < 30.0F)
			accuracyHorizontal = 30.0F;

		if (variance < 0.0F) {
			resetFilter(lat, lon, time, accuracyHorizontal);
		} else {
			long timeInc = time - lastFixTime;

			// A fix that is no newer than the last one skips the growth step and only blends.
			if (timeInc > 0L) {
				// Variance grows by the gap in ms times speed squared over 1000. For example, a
				// 2000 ms gap at 3 m/s adds 2000*9/1000 = 18.
				variance += timeInc * speed * speed / 1000.0F;
				lastFixTime = time;
			}

			// Gain example: variance 918 and accuracy 30 give K = 918/1818 ≈ 0.50. The estimate
			// moves about halfway toward the new fix, and the variance drops to about 454.
			float K = variance
					/ (variance + accuracyHorizontal * accuracyHorizontal);
			latitude += K * (lat - latitude);
			longitude += K * (lon - longitude);
			variance *= (1.0F - K);
		}
	}

	@Override
	public void onDestroy() {
		// Setting stopped first ends the UiUpdateRunnable loops on their next pass.
		stopped = true;
		if (locationManager != null) {
			if (locationListener != null) {
				locationManager.removeUpdates(locationListener);
				locationListener = null;
			}

			if (gpsStatusListener != null) {
				locationManager.removeGpsStatusListener(gpsStatusListener);

				gpsStatusListener = null;
			}

			locationManager = null;
		}
		releaseWakeLock();
		super.onDestroy();
	}
}
