package com.teldelor.ui.weight;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.c.j;
import com.github.mikephil.charting.c.k;
import com.github.mikephil.charting.c.l;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;
import com.teldelor.R;

import java.util.ArrayList;

public class LineChartFragment extends Fragment {

	private Typeface typeface;
	private LineChart chart;

	private p buildChartData() {

		ArrayList<q> sets = new ArrayList<q>();

		float[] speeds = { 0.5f, 0.5f, 0.6f, 0.3f, 0.4f, 0.3f, 0.2f, 0.4f,
				0.5f, 0.2f, 0.5f, 0.5f, 0.2f, 0.0f, 0.0f, 0.0f, 0.2f, 0.4f,
				0.5f, 0.2f, 0.5f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.4f, 0.4f,
				0.5f, 0.2f };

		ArrayList<String> xValue = new ArrayList<String>();
		int xValueString = 1;
		for (int i = 0; i < speeds.length; i++) {
			xValue.add(xValueString + "" + 8 + "");
			xValueString++;
		}

		// runs of non-zero values become solid sets; zero gaps are bridged
		// by a dashed set joining the values on either side
		for (int i = 0; i < speeds.length; i++) {
			if (speeds[i] != 0f) {
				ArrayList<o> values = new ArrayList<o>();
				while (speeds[i] != 0f) {
					values.add(new o(speeds[i], i));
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
				ArrayList<o> values = new ArrayList<o>();
				if (speeds[i - 1] != 0f) {
					values.add(new o(speeds[i - 1], i - 1));
					System.out.println("" + (i - 1) + "" + speeds[i - 1]);
					while (speeds[i] == 0f && speeds[i + 1] == 0f) {
						i++;
					}
					values.add(new o(speeds[i + 1], i + 1));
					System.out.println("" + i + "" + speeds[i]);
					sets.add(createDashedLineSet(values));
				}
			}
		}

		p data = new p(xValue, sets);
		return data;
	}

	private q createLineSet(ArrayList<o> values) {
		q set = new q(values, "");
		set.d(2f);
		set.a(false);
		set.c(false);
		set.g(true);
		set.o(0xFF6BF3AD);
		set.p(255);
		set.e(true);
		set.a(0.2f);
		return set;
	}

	private q createDashedLineSet(ArrayList<o> values) {
		q set = new q(values, "");
		set.d(2f);
		set.a(true);
		set.c(false);
		set.e(true);
		set.l(0xFF6BF3AD);
		set.a(10f, 10f, 10f);
		return set;
	}

	private void configureAxes() {
		g ll = new g(0.45f, "");
		ll.a(4f);
		ll.a(10f, 10f, 0f);
		System.out.println("" + ll.e());
		ll.a(h.POS_RIGHT);
		ll.a(0x8FE91313);
		ll.b(10f);

		l leftAxis = chart.getAxisLeft();
		leftAxis.a(ll);
		leftAxis.g(1.1f);
		leftAxis.b(false);
		leftAxis.a(true);
		leftAxis.c(true);
		leftAxis.a(new ChartValueFormatter(this));

		l rightAxis = chart.getAxisRight();
		rightAxis.c(false);
		rightAxis.b(false);
		rightAxis.a(false);

		j xAxis = chart.getXAxis();
		xAxis.a(k.BOTTOM);
		xAxis.b(false);
		xAxis.a(false);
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

		com.github.mikephil.charting.c.c legend = chart.getLegend();
		legend.e(false);
		legend.f(20f);
		legend.b(30f);
		legend.a(com.github.mikephil.charting.c.e.CIRCLE);
		legend.a(6f);

		legend.c(Color.WHITE);
		chart.b(2500);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("");
		View rootView = inflater
				.inflate(R.layout.linechart_fragment, container, false);
		chart = (LineChart) rootView.findViewById(R.id.chart);
		configureChart();
		return rootView;
	}

}
