/*
 * Drives RegisterFragment's send-code button from countdown broadcasts, reading the remaining
 * count from the "time" extra.
 */
package com.teldelor.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegisterCountdownReceiver extends BroadcastReceiver {
	
	final RegisterFragment fragment;
	
	RegisterCountdownReceiver(RegisterFragment fragment) {
		this.fragment=fragment;
	}

	/**
	 * Each tick disables the button and shows the count, so time 30 gives "发送验证码(30)". Time -1
	 * re-enables the button and restores the plain label. A broadcast with no extras throws here.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The disable runs on every tick, the final -1 included, before enableSendCode undoes it.
		this.fragment.disableSendCode();		
		int counter = intent.getExtras().getInt("time");		
		this.fragment.sendCodeButton.setText("发送验证码(" + counter + ")");
		if (counter == -1) {		
			this.fragment.enableSendCode();
			this.fragment.sendCodeButton.setText("发送验证码");
		}
	}
}
