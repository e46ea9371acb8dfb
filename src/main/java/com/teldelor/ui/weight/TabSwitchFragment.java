/*
 * Three-icon switcher, shown inside HomeFragment's content panel, that swaps a LineChartFragment
 * into switch_content_panel. Each icon click first resets all three icons to their inactive
 * drawables, then marks the clicked one active and commits a replace with a new LineChartFragment,
 * so every icon currently leads to the same chart, built anew. onCreateView injects the views and
 * then opens the chart page with the first icon active; the injection must come first because
 * resetIcons dereferences the icon fields.
 */
package com.teldelor.ui.weight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.R;

public class TabSwitchFragment extends Fragment {

	@ViewInject(R.id.first_tab_image)
	private ImageView firstIcon;
	@ViewInject(R.id.second_tab_image)
	private ImageView secondIcon;
	@ViewInject(R.id.third_tab_image)
	private ImageView thirdIcon;

	private View rootView;

	/**
	 * The chart page with the first icon active is what shows when the fragment's view is created.
	 */
	private void showDefaultPage() {
		showChartPage();
	}

	@OnClick(R.id.first_tab_image)
	private void onFirstIconClick(View view) {
		resetIcons();
		firstIcon.setImageResource(R.drawable.ic_graph_active);

		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Each click builds a new LineChartFragment, so the chart data and its animation start
		// over.
		fragmentTransaction.replace(R.id.switch_content_panel,
				new LineChartFragment());
		// 事务提交
		fragmentTransaction.commit();
	}

	private void showChartPage() {
		resetIcons();
		firstIcon.setImageResource(R.drawable.ic_graph_active);

		Fragment chartFragment = new LineChartFragment();
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction
				.replace(R.id.switch_content_panel, chartFragment);
		// 事务提交
		fragmentTransaction.commit();
	}

	@OnClick(R.id.second_tab_image)
	private void onSecondIconClick(View view) {
		resetIcons();
		secondIcon.setImageResource(R.drawable.ic_clock_active);

		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.switch_content_panel,
				new LineChartFragment());
		// 事务提交
		fragmentTransaction.commit();
	}

	/**
	 * Sets all three icons back to their inactive drawables; the callers then mark one active, so
	 * exactly one icon is highlighted.
	 */
	private void resetIcons() {
		firstIcon.setImageResource(R.drawable.ic_graph);
		secondIcon.setImageResource(R.drawable.ic_clock);
		thirdIcon.setImageResource(R.drawable.ic_calendar);
	}

	@OnClick(R.id.third_tab_image)
	private void onThirdIconClick(View view) {
		resetIcons();
		thirdIcon.setImageResource(R.drawable.ic_calendar_active);

		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.switch_content_panel,
				new LineChartFragment());
		// 事务提交
		fragmentTransaction.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tab_switch, container,
				false);
		ViewUtils.inject(this, rootView);
		showDefaultPage();
		return rootView;
	}

}
