// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served): the part the app calls.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.utils.ValueFormatter;

/** A y axis: values from 0 to axisMax, labelled through the value formatter, with its limit lines. */
public class YAxis {
	public final List<LimitLine> limitLines = new ArrayList<LimitLine>();
	public float axisMax = Float.NaN;
	public boolean drawGridLines = true;
	public boolean drawAxisLine = true;
	public boolean drawLabels = true;
	public ValueFormatter formatter;

	public void setAxisMaxValue(float max) {
		axisMax = max;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public void setDrawAxisLine(boolean enabled) {
		drawAxisLine = enabled;
	}

	public void setDrawLabels(boolean enabled) {
		drawLabels = enabled;
	}

	public void addLimitLine(LimitLine limitLine) {
		limitLines.add(limitLine);
	}

	public void setValueFormatter(ValueFormatter formatter) {
		this.formatter = formatter;
	}
}
