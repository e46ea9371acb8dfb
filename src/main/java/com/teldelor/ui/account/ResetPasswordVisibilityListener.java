/*
 * Switches ResetPasswordFragment's password field between masked and plain input as its toggle
 * changes.
 */
package com.teldelor.ui.account;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * Checked masks the password, unchecked shows it. The two tests are exclusive, so each change sets
 * exactly one input type.
 */
class ResetPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final ResetPasswordFragment fragment;

	ResetPasswordVisibilityListener(ResetPasswordFragment resetPasswordFragment) {
	    fragment = resetPasswordFragment;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// setInputType replaces the whole previous type, so each toggle drops any other flags set
		// on the field.
		if (isChecked) {
			// 加密
			fragment.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		if (!isChecked) {
			// 不加密
			fragment.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

		}

	}

}
