/*
 * EditText that shows a clear icon on its right only while it is focused and not empty; the focus
 * listener and the text watcher call updateClearIcon, and a tap on the icon empties the field.
 */
package com.teldelor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearableEditText extends EditText {

	public String text = "";
	/**
	 * Field initializers run before the constructor body, so the icon already exists when init
	 * sizes it.
	 */
	final Drawable clearIcon = getResources().getDrawable(
			android.R.drawable.presence_offline);

	public ClearableEditText(Context context) {
		super(context);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	void init() {
		// Bounds are needed because setCompoundDrawables draws each drawable at its own bounds.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		updateClearIcon();
		setOnTouchListener(new ClearIconTouchListener(this));
		addTextChangedListener(new ClearIconTextWatcher(this));
		setOnFocusChangeListener(new FocusChangeListener(this));
	}

	void updateClearIcon() {
		if (!getText().toString().equals("") && isFocused())
			showClearIcon();
		else
			hideClearIcon();
	}

	void showClearIcon() {
		// The other three compound drawables are kept, and only the right slot changes.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], clearIcon,
				getCompoundDrawables()[3]);
	}

	void hideClearIcon() {
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
	}
}
