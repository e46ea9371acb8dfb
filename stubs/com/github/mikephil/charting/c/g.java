// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served), under the obfuscated names the app calls.
package com.github.mikephil.charting.c;

/** LimitLine: a horizontal line at a value, with a label. */
public class g {
	public final float limit;
	public final String label;
	public float lineWidth = 2f;
	public float[] dash;
	public h labelPosition = h.POS_RIGHT;
	public int lineColor = 0xFFED5B5B;
	public float textSize = 13f;

	public g(float limit, String label) {
		this.limit = limit;
		this.label = label;
	}

	/** setLineWidth */
	public void a(float width) {
		lineWidth = width;
	}

	/** enableDashedLine(lineLength, spaceLength, phase) */
	public void a(float lineLength, float spaceLength, float phase) {
		dash = new float[] { lineLength, spaceLength, phase };
	}

	/** isDashedLineEnabled */
	public boolean e() {
		return dash != null;
	}

	/** setLabelPosition */
	public void a(h position) {
		labelPosition = position;
	}

	/** setLineColor */
	public void a(int color) {
		lineColor = color;
	}

	/** setTextSize */
	public void b(float size) {
		textSize = size;
	}
}
