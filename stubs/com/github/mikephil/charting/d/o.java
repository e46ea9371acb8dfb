// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served), under the obfuscated names the app calls.
package com.github.mikephil.charting.d;

/** Entry: a value at an x index. */
public class o {
	public final float value;
	public final int xIndex;

	public o(float value, int xIndex) {
		this.value = value;
		this.xIndex = xIndex;
	}
}
