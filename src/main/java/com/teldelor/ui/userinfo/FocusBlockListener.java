package com.teldelor.ui.userinfo;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true consumes the touch, so the nickname box cannot gain focus by touch while
 * editLocked is true.
 */
class FocusBlockListener implements View.OnTouchListener {
	
	final NicknameFragment fragment;
	
	FocusBlockListener(NicknameFragment fragment) {
		this.fragment=fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (fragment.editLocked) {
			return true;
		}
		return false;
	}
	
}
