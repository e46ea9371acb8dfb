// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served), under the obfuscated names the app calls.
package com.github.mikephil.charting.d;

import java.util.List;

/** LineDataSet: the entries of one line and how it is drawn. */
public class q {
	public final List<o> entries;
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

	public q(List<o> entries, String label) {
		this.entries = entries;
	}

	/** setLineWidth */
	public void d(float width) {
		lineWidth = width;
	}

	/** setDrawCircles */
	public void a(boolean enabled) {
		drawCircles = enabled;
	}

	/** setDrawValues */
	public void c(boolean enabled) {
		drawValues = enabled;
	}

	/** setDrawFilled */
	public void g(boolean filled) {
		drawFilled = filled;
	}

	/** setFillColor */
	public void o(int color) {
		fillColor = color;
	}

	/** setFillAlpha */
	public void p(int alpha) {
		fillAlpha = alpha;
	}

	/** setDrawCubic */
	public void e(boolean cubic) {
		drawCubic = cubic;
	}

	/** setCubicIntensity */
	public void a(float intensity) {
		cubicIntensity = intensity;
	}

	/** setColor */
	public void l(int color) {
		this.color = color;
	}

	/** enableDashedLine(lineLength, spaceLength, phase) */
	public void a(float lineLength, float spaceLength, float phase) {
		dash = new float[] { lineLength, spaceLength, phase };
	}
}
