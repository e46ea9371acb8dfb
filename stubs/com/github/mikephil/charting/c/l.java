// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served), under the obfuscated names the app calls.
package com.github.mikephil.charting.c;

/** YAxis: values from 0 to axisMax, labelled through the value formatter, with its limit lines. */
public class l {
	public final java.util.List<g> limitLines = new java.util.ArrayList<g>();
	public float axisMax = Float.NaN;
	public boolean drawGridLines = true;
	public boolean drawAxisLine = true;
	public boolean drawLabels = true;
	public com.github.mikephil.charting.l.o formatter;

	/** setAxisMaxValue */
	public void g(float max) {
		axisMax = max;
	}

	/** setDrawGridLines */
	public void a(boolean enabled) {
		drawGridLines = enabled;
	}

	/** setDrawAxisLine */
	public void b(boolean enabled) {
		drawAxisLine = enabled;
	}

	/** setDrawLabels */
	public void c(boolean enabled) {
		drawLabels = enabled;
	}

	/** addLimitLine */
	public void a(g limitLine) {
		limitLines.add(limitLine);
	}

	/** setValueFormatter */
	public void a(com.github.mikephil.charting.l.o formatter) {
		this.formatter = formatter;
	}
}
