/*
 * Caps RegisterFragment.phoneField at 11 characters. After each edit, text longer than that loses
 * its last character, the cursor moves to the end, and a length-limit toast appears.
 */
package com.teldelor.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.teldelor.util.LocationUtils;

class PhoneLengthWatcher implements TextWatcher {
	final RegisterFragment fragment;

	PhoneLengthWatcher(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (this.fragment.phoneField.getText().toString().length() > 11) {
			String phone = this.fragment.phoneField.getText().toString();

			// setText calls afterTextChanged again, so trimming repeats until the length is at
			// most 11. For example, pasting 13 characters trims to 12, then to 11, and shows the
			// toast twice.
			this.fragment.phoneField.setText(phone.substring(0,
					this.fragment.phoneField.getText().length() - 1));
			this.fragment.phoneField.setSelection(this.fragment.phoneField
					.getText().length());
			LocationUtils.showToast(this.fragment.getActivity(), "长度超过限制");			
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
