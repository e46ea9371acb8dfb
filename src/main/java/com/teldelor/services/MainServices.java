/*
 * Sticky, bindable service that listens for two broadcasts through an UploadFlagReceiver and a
 * CommandReceiver and returns a ServiceBinder to clients. Bound clients can set a Handler, run
 * startTask on a new thread, and show or remove a foreground notice. The receivers are registered
 * in onCreate and unregistered in onDestroy, so they live exactly as long as the service.
 */
package com.teldelor.services;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.teldelor.activity.Login_Register_Resetpwd_Activity;

public class MainServices extends Service {
	public static final String ACTION_APP_SERVICE = "com.gumpsports.services.action.APP_SERVICE";

	public static final int MSG_INIT = 256;
	public static final int MSG_START = 257;
	public static final int MSG_PAUSE = 258;
	public static final int MSG_RESUME = 259;
	public static final int MSG_STOP_FG = 272;
	public static final int MSG_ALERT = 273;
	public static final int MSG_CANCEL = 274;
	public static final int MSG_UPDATE = 275;
	public static final int MSG_SYNC = 288;
	public static final int MSG_DONE = 289;

	String phoneNumber;
	/**
	 * Created with the service, registered for ACTION_APP_SERVICE in onCreate.
	 */
	private UploadFlagReceiver appReceiver = new UploadFlagReceiver(this);
	
	/**
	 * Registered for the login activity's reclockAction.
	 */
	private CommandReceiver loginReceiver = new CommandReceiver(this);

	public Context appContext = null;
	/**
	 * Null until a client calls setHandler.
	 */
	Handler handler = null;
	int counter = 0;
	boolean stopped = false;

	public MainServices() {
		super();
	}

	/**
	 * Handed to every bind call, giving clients access to this instance.
	 */
	private final IBinder binder = new ServiceBinder(this);

	Runnable startTask = new CrashUploadTask(this);

	Runnable stopTask = new HandlerPostRunnable(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		appContext = getApplicationContext();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_APP_SERVICE);
		registerReceiver(appReceiver,filter);
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction(Login_Register_Resetpwd_Activity.reclockAction);
		registerReceiver(loginReceiver, loginFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system recreates the service after killing it; the intent is not read.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	private void releaseResources() {
		// Each receiver must still be registered: unregistering one twice throws
		// IllegalArgumentException, so this runs only from onDestroy.
		unregisterReceiver(appReceiver);
		unregisterReceiver(loginReceiver);
	}

	final void startWorker() {
		// Each call starts a new CountdownThread.
		new CountdownThread(this).start();
	}

	final void markStopped() {
		stopped = false;
	}
	
	public void stopAppService(){
		Intent it = new Intent(MainServices.this, MainServices.class);
		it.setAction(MainServices.ACTION_APP_SERVICE);
		// Stopping by an intent aimed at this class ends this service.
		MainServices.this.getApplication().getApplicationContext().stopService(it);
	}
	
	public void startForegroundNotice(Notification not ){
		// Runs the service in the foreground with notice id 8192 until stopForegroundNotice.
		startForeground(8192,not);
	}
	
	public void setHandler(Handler handle){
		this.handler = handle;
	}
	
	public void stopForegroundNotice(){
		// true also removes the notice.
		stopForeground(true);
	}
	
	public void runStartTask(){
		// Each call starts startTask on a new thread.
		new Thread(startTask).start();
	}
}
