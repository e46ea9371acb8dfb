/*
 * Sends a message to the service's handler, if one is set, carrying the service's current counter
 * in its what field.
 */
package com.teldelor.services;

import android.os.Message;

class HandlerPostRunnable implements Runnable {
	final MainServices service;

	HandlerPostRunnable(MainServices services) {
		this.service = services;
	}

	public void run() {
		System.out.println("hehe");
		if (service.handler != null) {
			Message msg = new Message();
			msg.what = service.counter;
			service.handler.sendMessage(msg);
		}

	}
}
