// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served), under the obfuscated names the app calls.
package com.github.mikephil.charting.c;

/** Legend: its settings are kept; LineChart draws none (the weight page turns it off). */
public class c {
	public boolean enabled = true;
	public float yEntrySpace = 0f;
	public float xEntrySpace = 6f;
	public e form = e.SQUARE;
	public float formSize = 8f;
	public int textColor = 0xFF000000;

	/** setEnabled */
	public void e(boolean enabled) {
		this.enabled = enabled;
	}

	/** setYEntrySpace */
	public void f(float space) {
		yEntrySpace = space;
	}

	/** setXEntrySpace */
	public void b(float space) {
		xEntrySpace = space;
	}

	/** setForm */
	public void a(e form) {
		this.form = form;
	}

	/** setFormSize */
	public void a(float size) {
		formSize = size;
	}

	/** setTextColor */
	public void c(int color) {
		textColor = color;
	}
}
