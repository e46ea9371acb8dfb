/*
 * Counts run seconds once a fix is available, or at once in test mode, and broadcasts each new
 * total. Ticks while paused or before the first fix are not counted, so usetime excludes them.
 */
package com.teldelor.services;

import android.content.Intent;
import android.os.Bundle;

import com.teldelor.TeldeLorApplication;
import com.teldelor.util.AppConstants;
import com.teldelor.util.VoicePlayer;

class UseTimeTask implements Runnable {
	final AMGpsService service;

	UseTimeTask(AMGpsService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (this.service.running) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!this.service.paused) {
				if (this.service.fixed || AppConstants.testMode) {
					// The first counted tick starts the voice player and heart sampling and
					// records the run's begin time.
					if (this.service.firstTick == true) {
						this.service.firstTick = false;
						this.service.voicePlayer = new VoicePlayer(this.service);
						TeldeLorApplication.getInstance().getBleHelper().startSampling(this.service.voicePlayer);
						this.service.runData.setBdate(System.currentTimeMillis());
					}
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("tag",AMGpsService.ACTION_UPDATE_TIME);
					// Increased before it is sent, so the first broadcast carries 1.
					this.service.useSeconds += 1;
					bundle.putLong("usetime", (this.service.useSeconds));
					it.putExtras(bundle);
					it.setAction("com.teldelor.services.GpsService.updateThreadUI");
					this.service.sendBroadcast(it);
					// Skipped until showNotification creates the builder, and again after
					// cancelNotification clears it.
					if (this.service.notificationBuilder != null) {
						this.service.updateNotification();
					}
				}
			}
		}
	}
}
