/*
 * Touch handler that empties a ClearableEditText when a finger lifts over the clear icon at its
 * right edge.
 */
package com.teldelor.ui.view;

import android.view.MotionEvent;
import android.view.View;

class ClearIconTouchListener implements View.OnTouchListener{
	
	final ClearableEditText editText;
	
	ClearIconTouchListener(ClearableEditText editText){
		this.editText=editText;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Index 2 is the right compound drawable; with no icon showing, the touch is left alone.
		if (editText.getCompoundDrawables()[2] == null)
			return false;
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		// The hit area is the icon's width inside the right padding; for example width 400,
		// padding 10 and icon 40 clear the text on any x above 350.
		if (event.getX() > editText.getWidth() - editText.getPaddingRight()
				- editText.clearIcon.getIntrinsicWidth()) {
			editText.setText("");
			editText.hideClearIcon();
		}
		// Always returns false so the EditText still handles the touch itself.
		return false;
	}

}
