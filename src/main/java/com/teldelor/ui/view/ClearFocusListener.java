/*
 * Focus listener for PasswordEditText: every gain or loss of focus makes the field re-check
 * whether its right-hand icon should show.
 */
package com.teldelor.ui.view;

import android.view.View;

/**
 * 添加输入状态更新接口
 *
 */
class ClearFocusListener implements View.OnFocusChangeListener {
	final PasswordEditText editText;

	ClearFocusListener(PasswordEditText editText) {
		this.editText=editText;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		//重设输入按钮图标
		editText.updateClearIcon();
	}

}
