/*
 * Turns control broadcasts into calls on the running AMGpsService.
 */
package com.teldelor.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ControlReceiver extends BroadcastReceiver {

	final AMGpsService service;
	
	ControlReceiver(AMGpsService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// getExtras() must not be null; a missing "cmd" reads as 0 and, like any unknown value, is
		// ignored.
		int cmd = intent.getExtras().getInt("cmd");
		switch (cmd) {
		case AMGpsService.CMD_START:
			service.startRun();
			break;
		case AMGpsService.CMD_STOP:
			service.stopRun();
			break;
		case AMGpsService.CMD_PAUSE:
			service.pause();
			break;
		case AMGpsService.CMD_RESUME:
			service.resume();
			break;
		case AMGpsService.CMD_FINISH:
			service.completeRun();
			break;
		case AMGpsService.CMD_ABORT:
			// Abort opens the rating screen and stops without scoring, saving or uploading.
			service.finishRun("");
			break;
		case AMGpsService.CMD_NOTIFY:
			service.showNotification();
			break;
		case AMGpsService.CMD_CLEAR_NOTIFY:
			service.cancelNotification();
			break;
		case AMGpsService.CMD_CHECK_ALIVE:
			service.checkAppAlive();
			break;
		}
	}

}
