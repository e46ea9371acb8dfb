// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served), under the obfuscated names the app calls.
package com.github.mikephil.charting.c;

/** LimitLine.LimitLabelPosition */
public enum h {
	POS_LEFT, POS_RIGHT
}
