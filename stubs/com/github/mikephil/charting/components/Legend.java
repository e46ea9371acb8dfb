// Stand-in for MPAndroidChart v2.1.3 (com.github.mikephil.charting, not served): the part the app calls.
package com.github.mikephil.charting.components;

/** The legend: its settings are kept; LineChart draws none (the weight page turns it off). */
public class Legend {
	public enum LegendForm {
		SQUARE, CIRCLE, LINE
	}

	public boolean enabled = true;
	public float yEntrySpace = 0f;
	public float xEntrySpace = 6f;
	public LegendForm form = LegendForm.SQUARE;
	public float formSize = 8f;
	public int textColor = 0xFF000000;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setYEntrySpace(float space) {
		yEntrySpace = space;
	}

	public void setXEntrySpace(float space) {
		xEntrySpace = space;
	}

	public void setForm(LegendForm form) {
		this.form = form;
	}

	/**
	 * Stored as given here; MPAndroidChart converts the form size from dp to pixels.
	 */
	public void setFormSize(float size) {
		formSize = size;
	}

	public void setTextColor(int color) {
		textColor = color;
	}
}
