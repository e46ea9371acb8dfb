/*
 * Runs one workout as a background service: broadcasts carrying an int "cmd" arrive through
 * ControlReceiver and start, pause, resume, stop, finish or abort the run. After startRun, AMap
 * location callbacks and GPS satellite counts feed onLocationUpdate, which accumulates distance,
 * speed, pace and a point trace into runData. Worker threads keep a seconds counter and broadcast
 * progress until running goes false. Finishing scores the run, estimates calories, then either
 * uploads it or saves it locally, opens the rating screen and stops the service.
 */
package com.teldelor.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.lidroid.xutils.DbUtils;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.Rate4RunActivity;
import com.teldelor.activity.RunActivity;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDataCell;
import com.teldelor.util.AppConstants;
import com.teldelor.util.LocationUtils;
import com.teldelor.util.VoicePlayer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AMGpsService extends Service {
	
	/**
	 * Action ControlReceiver is registered for; the int extra "cmd" selects one of the CMD values
	 * below.
	 */
	public final static String ACTION_CTRL = "com.teldelor.services.amgpsservice.CTRL";
	public static final int CMD_START = 1;
	public static final int CMD_STOP = 2;
	public static final int CMD_PAUSE = 3;
	public static final int CMD_RESUME = 4;
	public static final int CMD_FINISH = 5;
	public static final int CMD_ABORT = 6;
	public static final int CMD_NOTIFY = 7;
	public static final int CMD_CLEAR_NOTIFY = 8;
	public static final int CMD_CHECK_ALIVE = 9;
	
	// 最小位置精度
	public static final float MIN_ACCURACY = 30;
	/**
	 * These three are not intent actions: they go in the "tag" extra of broadcasts sent with the
	 * updateThreadUI action.
	 */
	public final static String ACTION_UPDATE = "com.teldelor.services.amgpsservice.upadte";
	public final static String ACTION_UPDATE_TIME = "com.teldelor.services.amgpsservice.upadte_time";
	public final static String ACTION_STOP = "com.teldelor.services.amgpsservice.stop";
	
	/**
	 * 1 after startRun or resume, 3 after pause, 2 at creation and after stopRun.
	 */
	private int status = 2;
	
	private NotificationManager notificationManager;
	Notification.Builder notificationBuilder;
	private ControlReceiver controlReceiver;
	private PowerManager.WakeLock wakeLock;
	
	Location lastLocation = null;
	/**
	 * A negative value means updatePosition has no estimate yet, so its next call seeds one from
	 * that fix.
	 */
	private float estimateVariance = -1;
	private long lastFixTime;
	double latitude;
	double longitude;
	int satelliteCount = 0;
	int totalSnr = 0;
	/**
	 * Counted only by UseTimeTask, one per second while not paused and fixed (or in test mode); it
	 * feeds speed, pace, the notification and the saved usetime.
	 */
	int useSeconds = 0;
	boolean paused = false;
	boolean running = false;
	boolean fixed = false;
	
	RunData runData;
	/**
	 * Points as "lat|lng" joined by commas, saved into a RunDataCell when the run completes.
	 */
	private String locationTrace = "";
	private String lastPointKey = "";
	
	LocationManagerProxy locationManager;
	private AMapLocationListener locationListener;
    private GpsStatus.Listener gpsStatusListener;
    /**
     * Stays -1 until saveRunData reads back a row id, so the rating screen can receive -1 when
     * nothing was saved.
     */
    private int rundataId = -1;
    
    /**
     * UseTimeTask clears this on its first counted tick, so the voice player and heart sampling
     * start once per service instance.
     */
    boolean firstTick = true;
    VoicePlayer voicePlayer;
	private LatLng lastLatLng;
	private RunDataCell cell;
	private RunDataCell locationCell;
	private HeartRateData heartRateData;
	
	public AMGpsService() {
		super();
		locationListener = new GpsLocationListener(this);
		gpsStatusListener = new GpsStatusListener(this);
	}
	
	/**
	 * Variance starts as accuracy squared, e.g. accuracy 30 gives 900.
	 */
	private void initEstimate(double lat, double lng, long time, float accuracy) {
	        latitude = lat;
	        longitude = lng;
	        lastFixTime = time;
	        estimateVariance = accuracy * accuracy;
    }
    
	/**
	 * NEW_TASK is needed to start an activity from a service context; a missing activity or denied
	 * permission is swallowed so ending the run still proceeds.
	 */
	private void startActivitySafely(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try{
			startActivity(intent);
		}catch(ActivityNotFoundException e){
		}catch(SecurityException e){
		}
	}
	
	/**
	 * msg must not be null; an empty string shows no toast. The rating screen opens before stopRun
	 * tears the service down.
	 */
	void finishRun(String msg){
		Intent it = new Intent(AMGpsService.this,Rate4RunActivity.class);
		it.putExtra("rundata_id", rundataId);
		startActivitySafely(it);
		if(!msg.equals("")){
			LocationUtils.showToast(AMGpsService.this, msg);
		}
		stopRun();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		acquireWakeLock();
		registerControl();
	}

	/**
	 * runData is created here, so it exists before any worker thread or completeRun reads it.
	 */
	private void registerControl() {
		controlReceiver = new ControlReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_CTRL);
		registerReceiver(controlReceiver,filter);
		runData = new RunData();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// After the system kills the process the service is recreated, possibly with a null
		// intent, which is never read here.
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		// Clearing running lets the worker loops end after their next sleep; listeners are removed
		// before the proxy is destroyed.
		this.running = false;
		this.fixed = false;
		new Handler(Looper.getMainLooper()).post(new DestroyTask(this));
		if (AMGpsService.this.locationManager != null) {
			if(AMGpsService.this.locationListener != null){
				AMGpsService.this.locationManager.removeUpdates(AMGpsService.this.locationListener);
				AMGpsService.this.locationListener = null;
			}
			if(AMGpsService.this.gpsStatusListener != null){
				AMGpsService.this.locationManager.removeGpsStatusListener(AMGpsService.this.gpsStatusListener);
				AMGpsService.this.gpsStatusListener = null;
			}
			AMGpsService.this.locationManager.destroy();
		}
		if(controlReceiver != null){
			unregisterReceiver(controlReceiver);
			controlReceiver = null;
		}
		releaseWakeLock();
		super.onDestroy();
	}

	private void startLocating() {
		// Asks for GPS fixes at most every 3000 ms and 5 m of movement.
		locationManager.requestLocationData("gps",3 * 1000, 5,locationListener);
		new Thread(new SatelliteWatchTask(this)).start();
		startWorkers();
	}
	
	final int getStatus() {
		return status;
	}
	
	/**
	 * Shared end path for stop, abort, finish and upload results.
	 */
	final void stopRun() {
		this.running = false;
		this.fixed = false;
		this.status = 2;
		if (locationManager != null) // null when the run is ended before the countdown's cmd 1
			locationManager.removeUpdates(locationListener);
		TeldeLorApplication.getInstance().getBleHelper().stopSampling();
		if (voicePlayer != null) {
			this.voicePlayer.release();
		}
		// Ends this service, which leads to onDestroy and release of the receiver, location proxy
		// and wake lock.
		stopService(new Intent(this, AMGpsService.class));
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("tag", ACTION_STOP);
		it.putExtras(bundle);
		it.setAction("com.teldelor.services.GpsService.updateThreadUI");
		sendBroadcast(it);
	}
	
	/**
	 * Runs with at least some distance, or always in test mode; otherwise it only opens the rating
	 * screen.
	 */
	final void completeRun() {
		if (runData.getDistance() > 0 || AppConstants.testMode) {
			this.runData.setUid(TeldeLorApplication.getInstance().getCurrentUser().getUid());
			this.runData.setStar(0);
			if(runData.getDistance() > 0 ){
				this.runData.setStar(1);
			}
			// This reads the usetime stored by the last location update, because
			// setUsetime(useSeconds) happens further down. Over 2400 s earns 2 stars, and 3 if
			// speed is also between 6 and 8.
			if(runData.getUsetime() > 40 * 60){
				this.runData.setStar(2);
			}
			if(runData.getUsetime() > 40 * 60 && runData.getSpeed() <= 8 && runData.getSpeed() >= 6){
				this.runData.setStar(3);
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			this.runData.setDate(sdf.format(new Date()));
			this.runData.setEdate(System.currentTimeMillis());
			this.runData.setUsetime(useSeconds);
			if(!locationTrace.equals("")){
				locationCell = new RunDataCell();
				locationCell.setLocation(locationTrace);
			}
			// Heart data is a comma-separated list of integers; a non-numeric entry makes
			// Integer.valueOf throw.
			String heartData = TeldeLorApplication.getInstance().getBleHelper().stopSampling();
			if(!heartData.equals("")){
				heartRateData = new HeartRateData();
				heartRateData.setHeartdata(heartData);
				String[] hds = heartData.split(",");
				int sum = 0;
				for(int i = 0; i < hds.length; i ++){
					sum = sum + Integer.valueOf(hds[i]);
				}
				double mu = (double) sum / hds.length;
				// A linear function of the average heart rate, then divided by 4.184 and
				// multiplied by minutes run.
				double cost = mu * 0.45 + -59.3954 + 15.382875 + 5.885 + 6.8500000000000005;
				cost = cost / 4.184 * (useSeconds ) / 60; // 根据平均心率估算卡路里
				this.runData.setCost(cost);
			}else{
				// Without heart data: kilometres times 60 times 1.036, e.g. 5000 m gives 310.8.
				double cost = runData.getDistance() * 60 * 1.036;
				cost = cost / 1000; // 根据距离估算卡路里
				this.runData.setCost(cost);
			}
			// A logged-in user uploads when there is a network, else the run is saved with
			// isUpdate 2; with an empty uid it is saved with isUpdate 1 and not uploaded.
			if (!TeldeLorApplication.getInstance().getCurrentUser().getUid().equals("")) {
        		if (AppConstants.networkType != 0) {
                    upload();
                } else {
                	reportUploadFailure();
                }
			}else{
				saveRunData(1);
    			finishRun("");
			}
		} else {
			finishRun("");
		}
	}

	/**
	 * Saves locally marked 2 and finishes with an error toast; used when offline and by both
	 * upload failure paths.
	 */
	final void reportUploadFailure() {
		saveRunData(2);
		finishRun("上传服务器失败！请检查网络");
	}
	
	final void onLocationUpdate() {
		// Fewer than 4 satellites in the fix waits; otherwise an average SNR below 10 fails, e.g.
		// 5 satellites with total SNR 40 average 8. Only past both checks does the point count.
		if (this.satelliteCount < 4) {
			Handler handle = new Handler(Looper.getMainLooper());
			handle.post(new FixWaitTask(this));
		} else if (this.satelliteCount > 0 && (this.totalSnr / this.satelliteCount) < 10) {
			new Handler(Looper.getMainLooper()).post(new FixFailTask(this));
		} else {
			this.fixed = true;
			if(runData == null)runData = new RunData();
			if(cell == null)cell = new RunDataCell();
			if(lastLatLng == null)lastLatLng = new LatLng(latitude,longitude);
			// A point equal to the previous one is not appended again, so standing still does not
			// grow the trace.
			if(lastPointKey.equals("")){
				lastPointKey = latitude + "|" + longitude;
				locationTrace = locationTrace + lastPointKey;
			}else{
				if(!lastPointKey.equals(latitude + "|" + longitude)){
					lastPointKey = latitude + "|" + longitude;
					locationTrace = locationTrace + "," + lastPointKey;
				}
			}
			LatLng desLatLng = new LatLng(latitude,longitude);
			// On the first fix lastLatLng was just set to the same point, so the first distance is
			// 0 metres.
			float distance = AMapUtils.calculateLineDistance(lastLatLng, desLatLng);
			runData.setUsetime(useSeconds);
			runData.setDistance(distance + runData.getDistance());
			double currSpeed = 0;
			double pace = 0;
			// Distance in metres divided by seconds times 18/5 gives km/h, e.g. 1000 m in 300 s
			// gives 12.
			if(useSeconds > 0){
				double up = runData.getDistance();
				double de = useSeconds * 5;
				currSpeed = up * 18 / de;
			}
			// Seconds times 1000 over metres times 60 gives minutes per km, e.g. 300 s for 1000 m
			// gives 5.
			if(runData.getDistance() > 0){
				double up = useSeconds * 50;
				double de = runData.getDistance() * 3;
				pace = up / de;
			}
			runData.setSpeed(currSpeed);
			runData.setPace(pace);
			// 0 is treated as unset, so the first speed becomes both the lowest and highest.
			if(runData.getL_speed() == 0){
				runData.setL_speed(currSpeed);
			}else if(runData.getL_speed() > currSpeed){
				runData.setL_speed(currSpeed);
			}
			if(runData.getH_speed() == 0){
				runData.setH_speed(currSpeed);
			}else if(runData.getH_speed() < currSpeed){
				runData.setH_speed(currSpeed);
			}
			lastLatLng = new LatLng(latitude,longitude);
			if(voicePlayer != null){
				voicePlayer.announceKilometer(runData.getDistance() / 1000);
			}
		}
	}
	
	private void startWorkers() {
		new Thread(new StatusBroadcastTask(this)).start();
		new Thread(new UseTimeTask(this)).start();
	}

	/**
	 * A partial wake lock keeps the CPU running with the screen off so the counters and GPS keep
	 * working.
	 */
	private void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE
					| PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
			if (wakeLock != null) {
				wakeLock.acquire();
			}
		}
	}

	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}
	
	/**
	 * Only while running and not paused; the builder is created once and reused until
	 * cancelNotification clears it.
	 */
	final void showNotification() {
		if(running && !paused){
			if (notificationManager == null) {
				notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			}
			if(notificationBuilder == null){
				notificationBuilder = new Notification.Builder(this);
                notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, RunActivity.class), 0))
                .setTicker("易瘦跑步正在后台运行!") 
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setWhen(System.currentTimeMillis());
			}
			updateNotification();
		}
	}
	
	/**
	 * Needs notificationBuilder and notificationManager already set by showNotification;
	 * UseTimeTask checks the builder first.
	 */
	final void updateNotification() {
		DecimalFormat df = new DecimalFormat("##.##");
		notificationBuilder.setContentText("已经跑了" + df.format(runData.getDistance() / 1000) + "公里")
	       .setContentTitle(LocationUtils.formatDuration(useSeconds * 1000));
        Notification n = notificationBuilder.build();
        // The ongoing run notification cannot be swiped away; both update and cancel use id 1.
        n.flags = Notification.FLAG_NO_CLEAR;
	    notificationManager.notify(1, n);
	}
	
	/**
	 * Clearing the builder also stops UseTimeTask from updating the notification each second.
	 */
	final void cancelNotification() {
		if(notificationManager != null){
			notificationManager.cancel(1);
			notificationBuilder = null;
		}
	}
	
	final void checkAppAlive() {
		// Only logs whether a process named com.teldelor is running.
		if(LocationUtils.isProcessRunning(this,"com.teldelor")){
			System.out.println("isAppAlive=true");
		}else{
			System.out.println("isAppAlive=false");
		}
	}
	
	/**
	 * locationManager is first set here, which is why stopRun checks it for null.
	 */
	public void startRun() {
		this.running = true;
		this.status = 1;
		locationManager = LocationManagerProxy.getInstance(AMGpsService.this);
		locationManager.addGpsStatusListener(gpsStatusListener);
		startLocating();
	}

	// 简单卡尔曼滤波平滑位置
	public void updatePosition(float speed, double lat, double lon, long time, float acc) {
		// Accuracy is floored at MIN_ACCURACY so a very confident fix cannot take over the
		// estimate.
		if (acc < MIN_ACCURACY) {
			acc = MIN_ACCURACY;
		}
	     if (estimateVariance < 0) {
	        initEstimate(lat, lon, time, acc);
	     } else {
	        // Time is in milliseconds; uncertainty grows with elapsed time and speed squared, and
	        // a non-positive step adds nothing.
	        final long timeStep = time - lastFixTime;
	        if (timeStep > 0) {
	            estimateVariance += timeStep * speed * speed / 1000;
	            lastFixTime = time;
	        }
	        // With variance 900 and accuracy 30, k is 0.5: the estimate moves halfway to the new
	        // fix and variance drops to 450.
	        final float k = estimateVariance / (estimateVariance + acc * acc);
	        latitude += k * (lat - latitude);
	        longitude += k * (lon - longitude);
	        estimateVariance = (1 - k) * estimateVariance;
	    }
	}
	
	/**
	 * 1 marks a run uploaded or saved without a user, 2 a failed upload. The new row id is read
	 * back so the trace and heart rows can point to it.
	 */
	public void saveRunData(int isUpdate) {
		DbUtils dbUtils = TeldeLorApplication.getInstance().getDbUtils();
		try {
			this.runData.setIsUpdate(isUpdate);
			dbUtils.save(this.runData);
			// Sorted by id descending, the first row is taken to be the one just saved. On a
			// database error, rundataId keeps its previous value.
			com.lidroid.xutils.db.table.DbModel returnData = dbUtils.findDbModelFirst(com.lidroid.xutils.db.sqlite.Selector.from(RunData.class).select(new String[] { "id" })
					.orderBy("id", true));
			if (null != returnData) {
				rundataId = returnData.getInt("id");
				if(this.locationCell != null){
					this.locationCell.setSportid(rundataId);
					dbUtils.save(this.locationCell);
				}
				if(this.heartRateData != null){
					this.heartRateData.setSportid(rundataId);
					dbUtils.save(this.heartRateData);
				}
			}
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Heart data collection is suspended and location updates are ignored until resume.
	 */
	public void pause() {
		this.paused = true;
		this.status = 3;
		TeldeLorApplication.getInstance().getBleHelper().setCollecting(false);
	}

	public void resume() {
		this.paused = false;
		this.status = 1;
		TeldeLorApplication.getInstance().getBleHelper().setCollecting(true);
	}
	
	/**
	 * Copies the trace and heart data into runData so they are sent in the same request;
	 * UploadCallback then saves and finishes.
	 */
	public void upload(){
		if (this.locationCell != null) {
			this.runData.setLocation(this.locationCell.getLocation());
		}
		if(this.heartRateData != null){
			this.runData.setHeartdata(this.heartRateData.getHeartdata());
		}
        TeldeLorApplication.getInstance().getNetApi().uploadRunData(this.runData, new UploadCallback(AMGpsService.this));
	}
	
}
