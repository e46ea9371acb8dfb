/*
 * Holds the status listener; posted when GPS stops, its run does nothing.
 */
package com.teldelor.services;

class StatusUpdateTask implements Runnable {
	final GpsStatusListener owner;

	StatusUpdateTask(GpsStatusListener owner) {
		super();
		this.owner =  owner;
	}

	@Override
	public void run() {
		
	}
}
