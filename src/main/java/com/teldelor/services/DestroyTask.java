/*
 * Holds the service; its run, posted to the main thread from onDestroy, does nothing.
 */
package com.teldelor.services;

class DestroyTask implements Runnable {
	final AMGpsService service;

	DestroyTask(AMGpsService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		
	}
}
