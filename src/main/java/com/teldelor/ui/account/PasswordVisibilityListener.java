/*
 * Same masking rule as the avatar toggle, but for LoginFragment.passwordField: checked applies
 * text plus the password variation to mask input, and unchecked applies the visible-password
 * variation to show it.
 */
package com.teldelor.ui.account;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	
	final LoginFragment fragment;
	
	PasswordVisibilityListener(LoginFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.fragment.passwordField.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		if (!isChecked) {
			this.fragment.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
	}
	
}
