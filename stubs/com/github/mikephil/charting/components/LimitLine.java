// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served): the part the app calls.
package com.github.mikephil.charting.components;

/** A horizontal line at a value, with a label. */
public class LimitLine {
	public enum LimitLabelPosition {
		POS_LEFT, POS_RIGHT
	}

	public final float limit;
	public final String label;
	public float lineWidth = 2f;
	public float[] dash;
	public LimitLabelPosition labelPosition = LimitLabelPosition.POS_RIGHT;
	public int lineColor = 0xFFED5B5B;
	public float textSize = 13f;

	public LimitLine(float limit, String label) {
		this.limit = limit;
		this.label = label;
	}

	/**
	 * Stored as given here; MPAndroidChart clamps the width to 0.2–12 and converts it from dp to
	 * pixels.
	 */
	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void enableDashedLine(float lineLength, float spaceLength, float phase) {
		dash = new float[] { lineLength, spaceLength, phase };
	}

	public boolean isDashedLineEnabled() {
		return dash != null;
	}

	public void setLabelPosition(LimitLabelPosition position) {
		labelPosition = position;
	}

	public void setLineColor(int color) {
		lineColor = color;
	}

	public void setTextSize(float size) {
		textSize = size;
	}
}
