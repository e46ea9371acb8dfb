/*
 * Drives the live run screen. With the "run_flag" extra, it injects views, starts AMGpsService,
 * registers heart-rate painters and shows a countdown overlay. startTracking then sends cmd 1 on
 * the service's CTRL action and registers receivers for the location and UI update actions. The
 * pull door's callbacks pause, resume or end the run, and ending asks whether to save when
 * distance was covered. Activity pause, resume and destroy each send a control code too.
 * Package-private fields such as trackPoints, runState and currentDistance hold run state, and the
 * handler, receivers and listeners are all built with this activity. Without the flag, the screen
 * cancels the run notification and relaunches the app.
 */
package com.teldelor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseActivity;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.ble.GpsAlarmReceiver;
import com.teldelor.ui.ValueTextPainter;
import com.teldelor.services.AMGpsService;
import com.teldelor.ui.view.AlertDialogBuilder;
import com.teldelor.ui.view.PullDoorView;
import com.teldelor.ui.view.RunStatusListener;
import com.teldelor.util.AppConstants;
import com.teldelor.util.LocationUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_run_progress)
public class RunActivity extends BaseActivity implements RunStatusListener {
	/** Fields for Pace Control Layout starts. */
	@ViewInject(R.id.runNormalModeLayout)
	private TextView speedText;
	@ViewInject(R.id.runner_mod)
	private View normalModeView;
	@ViewInject(R.id.paceText)
	TextView paceText;
	@ViewInject(R.id.calorieText)
	TextView calorieText;
	@ViewInject(R.id.heartRateText)
	TextView heartRateText;
	@ViewInject(R.id.runStatusText)
	private TextView statusText;
	

	/** Fields for overlayLayout layout starts. */
	@ViewInject(R.id.overlayLayout)
	RelativeLayout overlayLayout;

	/** map */
	@ViewInject(R.id.runMapOverlayLayout)
	private RelativeLayout mapOverlayLayout; // 覆盖在地图上的布局
	AMap aMap;
	private Activity activity;
	Bundle savedState;
	private boolean hasRunFlag; // Check if the state comes from usual run

	/** Objects for status layout. */
	AnimationDrawable frameAnimation;
	@ViewInject(R.id.mapView)
	MapView mapView;
	@ViewInject(R.id.loadingBar)
	ProgressBar loadingBar;
	@ViewInject(R.id.slip_door)
	PullDoorView doorView;
	@ViewInject(R.id.runmodeswitch)
	private View modeSwitchView;
	@ViewInject(R.id.normalmodeicon)
	private ImageView modeIcon;
	@ViewInject(R.id.normalmodetext)
	private TextView modeText;

	/** Fields for map layout starts. */
	@ViewInject(R.id.runMapLayout)
	private View mapModeView;
	@ViewInject(R.id.durationText)
	TextView durationText;
	@ViewInject(R.id.stepText)
	TextView stepText;
	@ViewInject(R.id.runMapSpeedText)
	TextView currentPaceText;
	List<LatLng> trackPoints = new ArrayList<LatLng>();
	/**
	 * 0 before tracking, 1 after startTracking and 2 after finishTracking. startRunning skips the
	 * countdown blink when this is 1.
	 */
	int runState = 0; // flag of run status
	/**
	 * Cleared in onPause and set again in onResume.
	 */
	boolean isVisible = true;

	/** Actions of the location and UI update broadcasts. */
	public static final String locationUpdateAction = "com.teldelor.services.GpsService.updateThreadLocation";
	public static final String uiUpdateAction = "com.teldelor.services.GpsService.updateThreadUI";

	/** for update thread listener */
	private RunLocationReceiver locationReceiver = null;
	/**
	 * Both receivers stay null until startTracking registers them, and onDestroy unregisters only
	 * the non-null ones.
	 */
	private RunGpsReceiver uiReceiver = null;

	/**
	 * Starting number shown by the countdown overlay.
	 */
	int countdown = 3;
	TextView countdownText = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new RunTimerHandler(this);

	/**
	 * Zero makes the first back press always show the toast, because the elapsed time is then far
	 * above 2000 ms.
	 */
	private long lastBackPressTime = 0;
	
	/** Display distance for normal mode. */
	double currentDistance = 0d;

	private void startIntentSafely(Intent intent) {
		// Adds NEW_TASK and swallows ActivityNotFoundException and SecurityException, so a launch
		// that fails leaves this screen as it is.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		} catch (SecurityException e1) {
		}
	}

	@OnClick(R.id.runmodeswitch)
	public void changebg(View view) {
		toggleMode();
	}

	/**
	 * AppConstants.mapMode is app-wide state. Each call flips it and shows exactly one of
	 * normalModeView and mapModeView. The branch taken while it is true hides the MapView and
	 * shows the map-mode layout.
	 */
	private void toggleMode() {
		if (AppConstants.mapMode){
			modeIcon.setImageResource(R.drawable.ysp_run_pacemics);
			modeText.setText("地图模式");
			mapView.setVisibility(View.GONE);
			mapOverlayLayout.setVisibility(View.VISIBLE);
			mapModeView.setVisibility(View.VISIBLE);			
			normalModeView.setVisibility(View.GONE);
			AppConstants.mapMode = false;
		} else {
			modeIcon.setImageResource(R.drawable.ysp_run_map);
			modeText.setText("普通模式");
			mapView.setVisibility(View.VISIBLE);
			mapOverlayLayout.setVisibility(View.GONE);
			mapModeView.setVisibility(View.GONE);
			normalModeView.setVisibility(View.VISIBLE);
			AppConstants.mapMode = true;
		}
		doorView.invalidateButtons();
	}

	private void startBlinkAnimation() {
		// From and to alpha are both 1, so the text stays fully opaque. A repeat count of 3 runs
		// the 1000 ms cycle four times. RunCountdownListener receives this activity for the
		// animation events.
		AlphaAnimation animation = new AlphaAnimation(1, 1);
		animation.setDuration(1000);
		animation.setRepeatCount(3);
		animation.setAnimationListener(new RunCountdownListener(this));
		countdownText.setAnimation(animation);
	}

	/**
	 * To start the animation and get ready for the run.
	 */
	private void startRunning() {
		
		// Wrappers around speedText and statusText are added to the BLE helper's heart-rate
		// painters. onDestroy unregisters new wrappers around the same two views.
		TeldeLorApplication.getInstance().getBleHelper().getHeartRatePainters().register(new ValueTextPainter(speedText));
		TeldeLorApplication.getInstance().getBleHelper().getHeartRatePainters().register(new ValueTextPainter(statusText));
		
		// Forcing false makes the toggle below always take the branch that shows the MapView and
		// the normal layout, leaving mapMode true.
		AppConstants.mapMode = false;
		toggleMode();

		/** Initialize the pace text for time based progress bar. */
		paceText.getLayoutParams().width = AppConstants.screenWidth / 2;

		/** Add the event listener onto the door's animation. */
		doorView.setStatusListener(this);

		/** Ready for the count down animation. */
		if (countdownText == null) {
			// Built only on the first call and reused afterwards. It fills the overlay and starts
			// by showing the countdown value.
			countdownText = new TextView(activity);
			countdownText.setTextColor(Color.BLUE);
			countdownText.setTextSize(80);
			countdownText.setText(new StringBuilder(String.valueOf(countdown))
					.toString());
			countdownText.setGravity(17);
			countdownText.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			countdownText.setBackgroundColor(Color.parseColor("#fa172b1d"));
		}

		// The countdown text is added to the overlay on every call, but the blink, and so the
		// countdown, runs only when tracking has not started.
		overlayLayout.addView(countdownText);
		if (runState != 1)
			startBlinkAnimation();
	}

	/**
	 * 启动跑步
	 * 
	 */
	final void startTracking() {
		// Control codes sent to the service from this screen: 1 start, 2 stop without the save
		// prompt, 3 pause, 4 resume, 7 when this activity pauses, and 8 when it resumes or is
		// destroyed.
		Intent in = new Intent();
		in.putExtra("cmd", 1);
		in.setAction("com.teldelor.services.amgpsservice.CTRL");
		in.setPackage(getPackageName());
		sendBroadcast(in);
		runState = 1;

		// Each receiver gets its own filter for one action, and both stay registered until
		// onDestroy.
		locationReceiver = new RunLocationReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(locationUpdateAction);
		registerReceiver(locationReceiver, intentFilter);

		uiReceiver = new RunGpsReceiver(this);
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction(uiUpdateAction);
		registerReceiver(uiReceiver, intentFilter2);

		// Both time displays start at the formatted value of zero milliseconds.
		durationText.setText(LocationUtils.formatDuration(0));
		paceText.setText(LocationUtils.formatDuration(0));

	}

	final void finishTracking() {
		// Marks the run finished. If any points were collected, the end marker goes on the last
		// one; an empty track adds no marker.
		runState = 2;
		loadingBar.setVisibility(View.GONE);
		if (trackPoints.size() > 0) {
			// Add a marker for the destination.
			MarkerOptions markerOptions = LocationUtils
					.createMarkerOptions(
							trackPoints.get(trackPoints.size() - 1),
							R.drawable.amap_end);
			aMap.addMarker(markerOptions);
		}
	}

	private void cancelAlarm() {
		// AlarmManager cancels alarms whose PendingIntent matches this one. The intent, request
		// code 0 and flags must therefore match the ones used when the alarm was set.
		Context context = getBaseContext();
		Intent intent = new Intent(context, GpsAlarmReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				0);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}

	@Override
	public void onDoorOpening() {
		// The save prompt appears when any distance was covered or in test mode. Otherwise the
		// rating screen opens without "rundata_id" and so shows no run data.
		if (currentDistance > 0 || AppConstants.testMode) {
			// stopIntent carries only the CTRL action and this package. Both dialog listeners
			// receive it along with the activity.
			Intent stopIntent = new Intent();
			stopIntent.setAction("com.teldelor.services.amgpsservice.CTRL");
			stopIntent.setPackage(getPackageName());
			AlertDialogBuilder builder = new AlertDialogBuilder(this)
					.setTitle("提示");
			builder.setMessage("跑步已经完成，是否保存运动数据？");
			builder.setNegativeButton("否",
					new RunDiscardListener(this, stopIntent))
					.setPositiveButton("是", new RunSaveListener(this, stopIntent))
					.build().show();
		} else {
			Intent intent = new Intent(activity, Rate4RunActivity.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.enter, R.anim.exit);
			Intent in = new Intent();
			in.putExtra("cmd", 2);
			in.setAction("com.teldelor.services.amgpsservice.CTRL");
			in.setPackage(getPackageName());
			sendBroadcast(in);
		}
	}

	@Override
	public void onDoorOpened() {
		Intent in = new Intent();
		in.putExtra("cmd", 3);
		in.setAction("com.teldelor.services.amgpsservice.CTRL");
		in.setPackage(getPackageName());
		sendBroadcast(in);
		
	}

	@Override
	public void onFirstButtonClicked() {
		Intent in = new Intent();
		in.putExtra("cmd", 4);
		in.setAction("com.teldelor.services.amgpsservice.CTRL");
		in.setPackage(getPackageName());
		sendBroadcast(in);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// True only when the "run_flag" extra equals the text "run_flag". A missing extra gives
		// false without an exception, because the null check runs first.
		hasRunFlag = ((this.getIntent().getStringExtra("run_flag") != null) && this
				.getIntent().getStringExtra("run_flag")
				.equals("run_flag")) ? true : false;
		if (hasRunFlag) {
			// Views are injected only in this branch, which is why later callbacks guard every
			// mapView call with hasRunFlag.
			ViewUtils.inject(this);
			activity = this;
			savedState = savedInstanceState;
			startService(new Intent(this, AMGpsService.class));
			startRunning();
		} else {  // killed by system
			// Cancel the run notification.
			NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notifManager.cancel(1);
			// finish only schedules the close. This package's launch intent is then started with
			// CLEAR_TOP, and an analytics event records the relaunch.
			finish();

			Intent launchIntent = getPackageManager()
					.getLaunchIntentForPackage(getPackageName());
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(launchIntent);
			MobclickAgent.onEvent(this, "run_progress_kill");
		}
	}

	@Override
	public void onDestroy() {
		// The destroy-time control code goes out before the receivers are unregistered.
		Intent intent = new Intent();
		intent.setAction("com.teldelor.services.amgpsservice.CTRL");
		intent.putExtra("cmd", 8);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);

		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}

		if (uiReceiver != null) {
			unregisterReceiver(uiReceiver);
			uiReceiver = null;
		}

		if (hasRunFlag) {
			mapView.onDestroy();
		}
		TeldeLorApplication.getInstance().getBleHelper().getHeartRatePainters().unregister(new ValueTextPainter(speedText));
		TeldeLorApplication.getInstance().getBleHelper().getHeartRatePainters().unregister(new ValueTextPainter(statusText));
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A press more than 2000 ms after the last recorded one shows the toast and records
			// the time; a press within 2000 ms goes to the home screen. For example, presses at 0
			// and 1500 ms send the app home, while presses at 0 and 2500 ms show the toast twice.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				LocationUtils.showToast(activity, "再按一次后台运行");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// Resolves the default home activity and retargets this activity's own intent at
				// it, adding the launcher category. The object returned by getIntent is changed in
				// place.
				ResolveInfo defaultHome = this.getPackageManager()
						.resolveActivity(
								new Intent(Intent.ACTION_MAIN)
										.addCategory(Intent.CATEGORY_HOME), 0);
				ActivityInfo activityInfo = defaultHome.activityInfo;
				Intent in = this.getIntent();
				in.addCategory(Intent.CATEGORY_LAUNCHER);
				in.setComponent(new ComponentName(activityInfo.packageName,
						activityInfo.name));
				startIntentSafely(in);
			}
			// Back is consumed in both cases, so it never reaches the superclass and never closes
			// the screen this way.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, gained or lost. The cast requires signal_onlineslow_anim to
		// be a frame animation drawable. The pre-draw listener and a new RunTimerTask thread each
		// receive this activity.
		ImageView imageView = doorView.getmImageView();
		imageView.setImageResource(R.drawable.signal_onlineslow_anim);
		frameAnimation = (AnimationDrawable) imageView.getDrawable();
		imageView.getViewTreeObserver().addOnPreDrawListener(
				new RunPreDrawListener(this));

		Thread timer = new Thread(new RunTimerTask(this));
		timer.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (hasRunFlag) {
			mapView.onPause();
		}
		isVisible = false;

		Intent intent = new Intent();
		intent.setAction("com.teldelor.services.amgpsservice.CTRL");
		intent.putExtra("cmd", 7);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (hasRunFlag) {
			mapView.onResume();
		}
		isVisible = true;

		Intent intent = new Intent();
		intent.setAction("com.teldelor.services.amgpsservice.CTRL");
		intent.putExtra("cmd", 8);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (hasRunFlag) {
			mapView.onSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}
	

}
