// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served), under the obfuscated names the app calls.
package com.github.mikephil.charting.c;

/** XAxis: the x labels, at the top or bottom. */
public class j {
	public k position = k.TOP;
	public boolean drawGridLines = true;
	public boolean drawAxisLine = true;

	/** setPosition */
	public void a(k position) {
		this.position = position;
	}

	/** setDrawGridLines */
	public void a(boolean enabled) {
		drawGridLines = enabled;
	}

	/** setDrawAxisLine */
	public void b(boolean enabled) {
		drawAxisLine = enabled;
	}
}
