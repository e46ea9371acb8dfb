// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served): the part the app calls.
package com.github.mikephil.charting.utils;

/** Formats the values shown as labels. */
public interface ValueFormatter {
	String getFormattedValue(float value);
}
