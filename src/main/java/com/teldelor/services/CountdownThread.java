/*
 * Counts down from 60 on its own thread, once a second. Each tick it broadcasts the seconds left
 * and the service's phone number on the reclock action, and it ends with a broadcast of time -1.
 * It sets service.stopped while counting and clears it when done. Clearing stopped from elsewhere
 * ends the loop early.
 */
package com.teldelor.services;

import android.content.Intent;

import com.teldelor.activity.Login_Register_Resetpwd_Activity;

class CountdownThread extends Thread {
	final MainServices service;
	int secondsLeft = 60;

	CountdownThread(MainServices services) {
		this.service = services;
	}

	@Override
	public void run() {
		service.stopped = true;
		// Starting from 60, the first broadcast carries 59 and the last carries 0, so a full run
		// sends sixty ticks before the -1.
		while (secondsLeft > 0 && service.stopped) {
			secondsLeft--;
			Intent intent = new Intent();
			intent.putExtra("time", secondsLeft);
			intent.putExtra("phoneNumber", service.phoneNumber);
			intent.setAction(Login_Register_Resetpwd_Activity.reclockAction);
			service.sendBroadcast(intent);
			try {
				Thread.sleep(998);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Intent intent2 = new Intent();
		intent2.putExtra("time", -1);
		intent2.putExtra("phoneNumber", service.phoneNumber);
		intent2.setAction(Login_Register_Resetpwd_Activity.reclockAction);
		service.sendBroadcast(intent2);
		service.stopped = false;
	}
}
