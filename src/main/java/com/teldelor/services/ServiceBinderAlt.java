package com.teldelor.services;

import android.os.Binder;

public class ServiceBinderAlt extends Binder {
	final MainServices service;

	public ServiceBinderAlt(MainServices service) {
		this.service = service;
	}

	/**
	 * Returns the same instance it was built with, so clients call the service directly.
	 */
	public MainServices getService() {
		return this.service;
	}
}
