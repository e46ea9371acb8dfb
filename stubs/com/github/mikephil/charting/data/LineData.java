// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served): the part the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The x labels and the line sets. */
public class LineData {
	public final List<String> xVals;
	public final List<LineDataSet> sets;

	public LineData(List<String> xVals, List<LineDataSet> sets) {
		this.xVals = xVals;
		this.sets = sets;
	}
}
