/*
 * Ties a PasswordEditText's text changes to its updateClearIcon; onTextChanged runs after every
 * edit, deletions included, while the other two TextWatcher hooks are left empty.
 */
package com.teldelor.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the clear icon whenever the text changes.
 */
class PasswordTextWatcher implements TextWatcher {

	final PasswordEditText editText;

	PasswordTextWatcher(PasswordEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		editText.updateClearIcon();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
