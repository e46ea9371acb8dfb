package com.teldelor.ui.account;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.teldelor.services.ServiceBinder;

/**
 * Keeps fragment.mainService in step with the binding: set on connect, null on disconnect. The
 * binder must be a ServiceBinder.
 */
class MainServiceConnection implements ServiceConnection {
	
	final AvatarFragment fragment;

	MainServiceConnection(AvatarFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		fragment.mainService = ((ServiceBinder) service).getService();
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		fragment.mainService = null;
	}
	
}
