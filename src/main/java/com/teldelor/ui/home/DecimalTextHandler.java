/*
 * Runs on the main looper so it may set view text; it writes arg1, a dot, then arg2, so 72 and 5
 * show "72.5".
 */
package com.teldelor.ui.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the weight that WeightInputDialog sends (whole kilograms in arg1, tenths in arg2) in
 * HomeFragment's header.
 */
class DecimalTextHandler extends Handler {

	DecimalTextHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		HomeFragment.headerText.setText(msg.arg1 + "." + msg.arg2);
	}
}
