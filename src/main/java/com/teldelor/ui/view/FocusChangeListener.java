/*
 * Recomputes a ClearableEditText's clear icon whenever its focus changes, so the icon shows only
 * while the field is focused.
 */
package com.teldelor.ui.view;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener{
	
	final ClearableEditText editText;
	
	FocusChangeListener(ClearableEditText editText){
		this.editText=editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		editText.updateClearIcon();
	}

}
