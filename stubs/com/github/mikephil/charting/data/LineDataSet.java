// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served): the part the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The entries of one line and how it is drawn. */
public class LineDataSet {
	public final List<Entry> entries;
	public float lineWidth = 1f;
	public boolean drawCircles = true;
	public boolean drawValues = true;
	public boolean drawFilled;
	public int fillColor = 0xFF8CEAFF;
	public int fillAlpha = 85;
	public boolean drawCubic;
	public float cubicIntensity = 0.2f;
	public int color = 0xFF8CEAFF;
	public float[] dash;

	/**
	 * The label is dropped here; MPAndroidChart keeps it on the data set.
	 */
	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setDrawCircles(boolean enabled) {
		drawCircles = enabled;
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public void setDrawFilled(boolean filled) {
		drawFilled = filled;
	}

	public void setFillColor(int color) {
		fillColor = color;
	}

	public void setFillAlpha(int alpha) {
		fillAlpha = alpha;
	}

	public void setDrawCubic(boolean cubic) {
		drawCubic = cubic;
	}

	/**
	 * Unclamped here; MPAndroidChart limits the intensity to 0.05 through 1.
	 */
	public void setCubicIntensity(float intensity) {
		cubicIntensity = intensity;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void enableDashedLine(float lineLength, float spaceLength, float phase) {
		dash = new float[] { lineLength, spaceLength, phase };
	}
}
