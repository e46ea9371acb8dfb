// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served): the part the app calls.
package com.github.mikephil.charting.data;

/** A value at an x index. */
public class Entry {
	public final float value;
	public final int xIndex;

	public Entry(float value, int xIndex) {
		this.value = value;
		this.xIndex = xIndex;
	}
}
