/*
 * Handles upload-flag broadcasts for MainServices. Flag 259 runs service.startTask on a new
 * thread. Flag 275 stores the requestdate extra in service.counter and then runs service.stopTask.
 * Any other flag, including a missing one (0), is ignored.
 */
package com.teldelor.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UploadFlagReceiver extends BroadcastReceiver {
	final MainServices service;

	UploadFlagReceiver(MainServices services) {
		this.service = services;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		int uploadflag = data.getIntExtra("uploadflag", 0);
		switch (uploadflag) {
		case 259: {
			Thread mythread = new Thread(service.startTask);
			mythread.start();
			break;
		}
		case 275: {
			// counter is set before the thread starts, so stopTask sees the new value.
			service.counter = data.getIntExtra("requestdate", 0);
			Thread thread = new Thread(service.stopTask);
			thread.start();
			break;
		}
		default:
			break;
		}
	}
}
