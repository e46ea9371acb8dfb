/*
 * Receives the countdown broadcasts for the forgot-password screen and drives
 * ForgotPasswordFragment's send-code button from the "time" extra.
 */
package com.teldelor.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Each tick re-disables the button and shows the remaining count. A time of -1 ends the countdown
 * and restores the plain label.
 */
class ForgotPasswordCountdownReceiver extends BroadcastReceiver {
	final ForgotPasswordFragment fragment;

	ForgotPasswordCountdownReceiver(ForgotPasswordFragment parentFragment) {
		super();
		fragment = parentFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.disableSendCodeButton();
		// A missing "time" extra reads as 0, which keeps the button disabled.
		int time = intent.getExtras().getInt("time");
		// The counted label is written even for -1, then replaced just below, so the final state
		// is an enabled button with the plain label.
		fragment.sendCodeView.setText("发送验证码(" + time + ")");
		if (time == -1) {
			fragment.enableSendCodeButton();
			fragment.sendCodeView.setText("发送验证码");
		}

	}

}
