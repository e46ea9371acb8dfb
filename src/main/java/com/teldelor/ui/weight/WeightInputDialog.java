/*
 * Dialog that collects a weight as a whole number from 40 to 90 plus one decimal digit and posts
 * it to HomeFragment's static handler. onCreateView inflates the layout, injects the pickers and
 * button, then sets the picker ranges, so the dialog opens at 60.0. Confirming sends both values
 * in one Message, shows a toast and dismisses the dialog.
 */
package com.teldelor.ui.weight;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.R;
import com.teldelor.ui.home.HomeFragment;

public class WeightInputDialog extends DialogFragment {

	@ViewInject(R.id.forty_to_ninety_picker)
	private NumberPicker intPicker;
	@ViewInject(R.id.decimal_picker)
	private NumberPicker decimalPicker;
	@ViewInject(R.id.weight_confirm)
	private Button confirmButton;

	private TextView hintView;

	@OnClick(R.id.weight_confirm)
	private void onConfirmClick(View view) {
		// obtainMessage targets the message at the handler; picking 72 and 5 sends arg1 = 72 and
		// arg2 = 5, which together stand for 72.5.
		Message message = HomeFragment.handler.obtainMessage();
		// integer is in arg1
		message.arg1 = intPicker.getValue();
		// decimal is in arg2
		message.arg2 = decimalPicker.getValue();
		HomeFragment.handler.sendMessage(message);
		Toast.makeText(getActivity(), "当日体重输入成功", Toast.LENGTH_SHORT).show();
		getDialog().dismiss();
	}

	public static WeightInputDialog newInstance() {
		return new WeightInputDialog();
	}

	/**
	 * Must run after injection, since it dereferences both picker fields.
	 */
	private void initPickers() {
		intPicker.setMaxValue(90);
		intPicker.setMinValue(40);
		intPicker.setValue(60);
		intPicker.setFocusable(true);
		intPicker.setFocusableInTouchMode(true);
		decimalPicker.setMaxValue(9);
		decimalPicker.setMinValue(0);
		decimalPicker.setValue(0);
		decimalPicker.setFocusable(true);
		decimalPicker.setFocusableInTouchMode(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_weight_input, container,
				false);
		ViewUtils.inject(this, view);
		initPickers();
		return view;
	}
}
