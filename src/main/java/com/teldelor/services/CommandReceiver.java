/*
 * Receives command broadcasts for MainServices. It first copies any phoneNumber extra onto the
 * service, then acts on the int cmd extra: 288 starts the worker unless service.stopped is set,
 * 289 calls markStopped, and any other value, including a missing one (0), is ignored.
 */
package com.teldelor.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class CommandReceiver extends BroadcastReceiver {
	final MainServices service;

	CommandReceiver(MainServices services) {
		this.service = services;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		int cmd = bundle.getInt("cmd");
		// phoneNumber changes only when the extra is present; otherwise the previous one is kept.
		if (bundle.getString("phoneNumber") != null)
			service.phoneNumber = bundle.getString("phoneNumber");
		switch (cmd) {
		case 288: {
			// While CountdownThread is counting, stopped stays true, so a 288 command in that
			// window starts nothing.
			if (!service.stopped)
				service.startWorker();
			break;
		}
		case 289: {
			service.markStopped();
			break;
		}
		default: {
			break;
		}
		}
	}
}
