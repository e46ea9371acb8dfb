/*
 * Left-axis label formatter for LineChartFragment: it formats each value plus 60 with one decimal
 * place, so a value of 0.5 is shown as "60.5".
 */
package com.teldelor.ui.weight;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

class ChartValueFormatter implements ValueFormatter {
	final LineChartFragment outer;

	ChartValueFormatter(LineChartFragment outer) {
		this.outer = outer;
	}

	// axis values are shown as offsets from 60
	@Override
	public String getFormattedValue(float value) {
		DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
		return mFormat.format(60 + value) + "";
	}
}
