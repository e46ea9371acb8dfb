/*
 * Wraps one TextView and sets its text on paint; equals and hashCode both use the TextView's
 * identity, so lists and hash sets treat two painters of one view as one.
 */
package com.teldelor.ui;

import android.widget.TextView;

/**
 * Shows a value (the heart rate, or "--") in one TextView. Two painters are equal when they paint
 * the same TextView, so a new painter unregisters the one registered for that view.
 */
public class ValueTextPainter {
	private final TextView textView;

	public ValueTextPainter(TextView textView) {
		this.textView = textView;
	}

	void paint(String value) {
		textView.setText(value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ValueTextPainter && ((ValueTextPainter) o).textView == textView;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(textView);
	}
}
