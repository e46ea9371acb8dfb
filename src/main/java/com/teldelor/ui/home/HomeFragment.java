/*
 * Home screen fragment with a row of tabs over a content panel. The first two tabs swap
 * home_content_panel between a TabSwitchFragment and a BlankFragment, and recolour only the
 * clicked tab's label and underline bar. The third tab and the footer note both open
 * WeightInputDialog instead of changing the content. onCreateView inflates the layout, injects the
 * annotated views and click handlers, and then loads TabSwitchFragment as the first page.
 */
package com.teldelor.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.ui.weight.BlankFragment;
import com.teldelor.ui.weight.TabSwitchFragment;
import com.teldelor.ui.weight.WeightInputDialog;

public class HomeFragment extends BaseFragment {

	@ViewInject(R.id.footer_note)
	private TextView footerText;
	@ViewInject(R.id.header_text)
	static TextView headerText;
	@ViewInject(R.id.first_tab)
	private LinearLayout firstTab;
	@ViewInject(R.id.first_tab_label)
	private TextView firstLabel;
	@ViewInject(R.id.first_tab_bar)
	private TextView firstBar;
	@ViewInject(R.id.second_tab)
	private LinearLayout secondTab;
	@ViewInject(R.id.second_tab_label)
	private TextView secondLabel;
	@ViewInject(R.id.second_tab_bar)
	private TextView secondBar;
	@ViewInject(R.id.third_tab)
	private LinearLayout thirdTab;

	/**
	 * Static so that WeightInputDialog can reach it without a reference to this fragment; the
	 * dialog sends each confirmed weight here as a Message with the whole part in arg1 and the
	 * decimal digit in arg2.
	 */
	public static Handler handler = new DecimalTextHandler();

	@OnClick(R.id.first_tab)
	private void onFirstTabClick(View view) {
		// Clearing both tabs first leaves the clicked tab as the only green (0xFF01B161) one.
		resetTabs();
		firstLabel.setTextColor(0xFF01B161);
		firstBar.setBackgroundColor(0xFF01B161);
		Fragment tabSwitchFragment = new TabSwitchFragment();
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// replace drops whatever page the panel held, and no back-stack entry is added, so Back
		// does not return to the previous page.
		fragmentTransaction.replace(R.id.home_content_panel,
				tabSwitchFragment);
		// 事务提交
		fragmentTransaction.commit();
	}

	private void showHomeFragment() {
		Fragment tabSwitchFragment = new TabSwitchFragment();
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.home_content_panel,
				tabSwitchFragment);
		// 事务提交
		fragmentTransaction.commit();
	}

	@OnClick(R.id.second_tab)
	private void onSecondTabClick(View view) {
		resetTabs();
		secondLabel.setTextColor(0xFF01B161);
		secondBar.setBackgroundColor(0xFF01B161);
		Fragment configFragment = new BlankFragment();
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.home_content_panel, configFragment);
		// 事务提交
		fragmentTransaction.commit();
	}

	/**
	 * Resets the two switchable tabs to black text and a fully transparent bar; the third tab has
	 * no highlight of its own.
	 */
	private void resetTabs() {
		firstLabel.setTextColor(0xFF000000);
		firstBar.setBackgroundColor(0x00000000);
		secondLabel.setTextColor(0xFF000000);
		secondBar.setBackgroundColor(0x00000000);
	}

	@OnClick(R.id.third_tab)
	private void onThirdTabClick(View view) {
		// Each click creates a new dialog, shown under the tag "dialog" on this fragment's
		// manager.
		DialogFragment newFragment = WeightInputDialog.newInstance();
		newFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
				android.R.style.Theme_Holo_Light_Dialog_MinWidth);
		newFragment.show(getFragmentManager(), "dialog");
	}

	@OnClick(R.id.footer_note)
	private void onFooterClick(View view) {
		DialogFragment newFragment = WeightInputDialog.newInstance();
		newFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
				android.R.style.Theme_Holo_Light_Dialog_MinWidth);
		newFragment.show(getFragmentManager(), "dialog");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.home_fragment, container,
				false);
		// Injection must come before the footer text and the page load, since the annotated fields
		// stay null until ViewUtils fills them.
		ViewUtils.inject(this, rootView);
		footerText.setText(Html.fromHtml(""));
		showHomeFragment();
		return rootView;
	}
}
