package com.teldelor.ble;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.teldelor.services.GpsService;

public class GpsAlarmReceiver extends WakefulBroadcastReceiver {
	
	private static final String GPS_ALARM_ACTION="com.teldelor.GpsAlarmReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every broadcast received starts GpsService under a wake lock, which GpsService releases
		// once it holds its own. The intent's action and extras are not checked.
		Intent gpsIntent=new Intent(context,GpsService.class);
		startWakefulService(context, gpsIntent);
	}

}
