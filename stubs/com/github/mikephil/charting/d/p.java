// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served), under the obfuscated names the app calls.
package com.github.mikephil.charting.d;

import java.util.List;

/** LineData: the x labels and the line sets. */
public class p {
	public final List<String> xVals;
	public final List<q> sets;

	public p(List<String> xVals, List<q> sets) {
		this.xVals = xVals;
		this.sets = sets;
	}
}
