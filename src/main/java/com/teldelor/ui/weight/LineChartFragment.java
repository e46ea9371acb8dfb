/*
 * Draws a line chart of thirty fixed values in which stretches of zeros appear as gaps bridged by
 * dashed segments. onCreateView finds the chart view and calls configureChart, which styles the
 * axes, sets the data, then sets up the legend and starts a 2.5-second horizontal animation.
 * buildChartData turns the non-zero runs into solid filled sets and the zero gaps into dashed
 * sets, each made by its own factory method.
 */
package com.teldelor.ui.weight;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.teldelor.R;

import java.util.ArrayList;

public class LineChartFragment extends Fragment {

	private Typeface typeface;
	private LineChart chart;

	private LineData buildChartData() {

		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

		// Each value's array index becomes its entry's x index, and zeros separate the runs.
		float[] speeds = { 0.5f, 0.5f, 0.6f, 0.3f, 0.4f, 0.3f, 0.2f, 0.4f,
				0.5f, 0.2f, 0.5f, 0.5f, 0.2f, 0.0f, 0.0f, 0.0f, 0.2f, 0.4f,
				0.5f, 0.2f, 0.5f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.4f, 0.4f,
				0.5f, 0.2f };

		ArrayList<String> xValue = new ArrayList<String>();
		// One label per value: the counter followed by the digit 8, so the labels run "18", "28"
		// up to "308".
		int xValueString = 1;
		for (int i = 0; i < speeds.length; i++) {
			xValue.add(xValueString + "" + 8 + "");
			xValueString++;
		}

		// runs of non-zero values become solid sets; zero gaps are bridged
		// by a dashed set joining the values on either side
		for (int i = 0; i < speeds.length; i++) {
			// Traced on this array: the run 0 to 12 ends when i reaches the zero at 13, and the
			// i-- backs up to 12 so the loop's increment lands on 13. There the dashed set takes
			// (0.2 at 12), the inner while walks i to 15, and (0.2 at 16) closes it, so the loop
			// resumes at 16. Result: solid sets 0–12, 16–21 and 26–29, dashed sets 12–16 and
			// 21–26.
			if (speeds[i] != 0f) {
				ArrayList<Entry> values = new ArrayList<Entry>();
				while (speeds[i] != 0f) {
					values.add(new Entry(speeds[i], i));
					// On the last index the run ends without stepping past the array, and the i--
					// below is skipped so the for loop exits.
					if (i == speeds.length - 1) {
						break;
					}
					i++;
				}
				if (i != speeds.length - 1) {
					i--;
				}
				sets.add(createLineSet(values));
			} else if (speeds[i] == 0f) {
				ArrayList<Entry> values = new ArrayList<Entry>();
				if (speeds[i - 1] != 0f) {
					values.add(new Entry(speeds[i - 1], i - 1));
					System.out.println("" + (i - 1) + "" + speeds[i - 1]);
					// Walks i to the last zero of the gap, so i + 1 is the first non-zero value
					// after it.
					while (speeds[i] == 0f && speeds[i + 1] == 0f) {
						i++;
					}
					values.add(new Entry(speeds[i + 1], i + 1));
					System.out.println("" + i + "" + speeds[i]);
					sets.add(createDashedLineSet(values));
				}
			}
		}

		LineData data = new LineData(xValue, sets);
		return data;
	}

	private LineDataSet createLineSet(ArrayList<Entry> values) {
		LineDataSet set = new LineDataSet(values, "");
		set.setLineWidth(2f);
		set.setDrawCircles(false);
		set.setDrawValues(false);
		set.setDrawFilled(true);
		set.setFillColor(0xFF6BF3AD);
		set.setFillAlpha(255);
		set.setDrawCubic(true);
		set.setCubicIntensity(0.2f);
		return set;
	}

	private LineDataSet createDashedLineSet(ArrayList<Entry> values) {
		LineDataSet set = new LineDataSet(values, "");
		set.setLineWidth(2f);
		set.setDrawCircles(true);
		set.setDrawValues(false);
		set.setDrawCubic(true);
		set.setColor(0xFF6BF3AD);
		set.enableDashedLine(10f, 10f, 10f);
		return set;
	}

	private void configureAxes() {
		// Reference line across the chart at data value 0.45, drawn dashed with its label on the
		// right.
		LimitLine ll = new LimitLine(0.45f, "");
		ll.setLineWidth(4f);
		ll.enableDashedLine(10f, 10f, 0f);
		System.out.println("" + ll.isDashedLineEnabled());
		ll.setLabelPosition(LimitLabelPosition.POS_RIGHT);
		ll.setLineColor(0x8FE91313);
		ll.setTextSize(10f);

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.addLimitLine(ll);
		// Caps the left axis at 1.1, labelled 61.1 by the formatter, a little above the largest
		// value 0.6.
		leftAxis.setAxisMaxValue(1.1f);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setDrawGridLines(true);
		leftAxis.setDrawLabels(true);
		leftAxis.setValueFormatter(new ChartValueFormatter(this));

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawLabels(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setDrawAxisLine(false);
		xAxis.setDrawGridLines(false);
	}

	private void configureChart() {
		configureAxes();
		chart.setDescription("");
		chart.setNoDataTextDescription("");
		chart.setDrawGridBackground(true);
		chart.setGridBackgroundColor(0x00FFFFFF);
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setPinchZoom(false);
		chart.setBackgroundColor(0x00FFFFFF);

		// set data
		chart.setData(buildChartData());

		Legend legend = chart.getLegend();
		legend.setEnabled(false);
		legend.setYEntrySpace(20f);
		legend.setXEntrySpace(30f);
		legend.setForm(LegendForm.CIRCLE);
		legend.setFormSize(6f);

		legend.setTextColor(Color.WHITE);
		chart.animateX(2500);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("");
		View rootView = inflater
				.inflate(R.layout.linechart_fragment, container, false);
		// chart must be assigned before configureChart, which reads it throughout.
		chart = (LineChart) rootView.findViewById(R.id.chart);
		configureChart();
		return rootView;
	}

}
