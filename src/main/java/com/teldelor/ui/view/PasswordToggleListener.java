/*
 * Touch listener for PasswordEditText that flips between hidden and visible password input when a
 * finger lifts over the right-hand icon. It returns false so the field still handles the touch
 * itself.
 */
package com.teldelor.ui.view;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class PasswordToggleListener implements View.OnTouchListener {
	private final int iconSize;
	final PasswordEditText editText;

	PasswordToggleListener(PasswordEditText editText, int iconSize) {
		this.editText = editText;
		this.iconSize=iconSize;
	}
	
	/**
	 * The icon counts as hit when x passes the width minus the right padding minus iconSize, e.g.
	 * 600 − 20 − 40 = 540. Any input type other than a plain hidden text password is switched to
	 * one.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 右侧图标显示时
		if (editText.getCompoundDrawables()[2] != null)
			// 拿到点击事件(达到某个条件时)
			if (event.getAction() == MotionEvent.ACTION_UP &&
					(event.getX() > (editText.getWidth() - editText.getPaddingRight() - iconSize))) { // 点击在图标位置上, 触发事件
				// 密码可见->不可见(不可见->可见)
				if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
					editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		return false;
	}
}
