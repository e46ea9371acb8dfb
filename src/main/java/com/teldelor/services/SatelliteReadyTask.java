/*
 * Holds the watcher; posted once six satellites are seen, its run does nothing.
 */
package com.teldelor.services;

class SatelliteReadyTask implements Runnable {
	final SatelliteWatchTask owner;

	SatelliteReadyTask(SatelliteWatchTask owner) {
		this.owner =  owner;
	}

	@Override
	public void run() {
		
	}
}
