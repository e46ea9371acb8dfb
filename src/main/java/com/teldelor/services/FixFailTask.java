/*
 * Holds the service; posted when average SNR is too low, its run does nothing.
 */
package com.teldelor.services;

class FixFailTask implements Runnable {
	final AMGpsService service;
	
	FixFailTask(AMGpsService service) {
		super();
		this.service =  service;
	}

	@Override
	public void run() {
		
	}
}
