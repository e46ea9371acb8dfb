/*
 * Holds the service; posted while too few satellites are fixed, its run does nothing.
 */
package com.teldelor.services;

class FixWaitTask implements Runnable {
	final AMGpsService service;
	
	FixWaitTask(AMGpsService service) {
		super();
		this.service =  service;
	}

	@Override
	public void run() {
		
	}
}
