/*
 * Switches the registration password box between masked and plain input as AvatarFragment's
 * checkbox changes, writing straight into AvatarFragment.passwordField, which must already be
 * injected when the listener first fires.
 */
package com.teldelor.ui.account;

import android.text.InputType;
import android.widget.CompoundButton;

class AvatarPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final AvatarFragment fragment;
	
	AvatarPasswordToggleListener(AvatarFragment fragment) {
		this.fragment=fragment;
	}

	/**
	 * Same rule as the login toggle: checked masks and unchecked shows plain text.
	 */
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
