/*
 * Shows the start button and a heart-rate line driven by the application's shared
 * HeartRateReceiver, for which this fragment becomes the listener in onResume. The receiver's
 * state decides what a tap on the line does, and the listener callbacks only rewrite the line's
 * text. Each callback checks isAdded, so text is set only while the fragment is attached.
 */
package com.teldelor.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.RunActivity;
import com.teldelor.ble.HeartRateListener;
import com.teldelor.ble.HeartRateReceiver;
import com.teldelor.util.AppPreferences;

/**
 * Start-run tab: the start button opens RunActivity with "run_flag", and, when the heart-rate
 * setting is on, the heart-rate line scans for a sensor, connects and shows its readings.
 */
public class RunFragment extends BaseFragment implements View.OnClickListener, HeartRateListener {

	private View heartLine;
	private TextView heartRateText;
	/** A sensor was connected once, so a tap after a disconnect reconnects to it. */
	private boolean sensorKnown = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_start, container, false);
		view.findViewById(R.id.start_btn).setOnClickListener(this);
		heartLine = view.findViewById(R.id.start_rate_heart_line);
		heartLine.setOnClickListener(this);
		heartRateText = (TextView) view.findViewById(R.id.heart_rate);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		HeartRateReceiver helper = TeldeLorApplication.getInstance().getBleHelper();
		if (AppPreferences.getInstance(getActivity()).isHeartRateEnabled()) {
			heartLine.setVisibility(View.VISIBLE);
			helper.setListener(this);
			// Picks up a connection made while the fragment was away, and this also sets
			// sensorKnown.
			if (helper.getState() == HeartRateReceiver.STATE_CONNECTED) {
				onConnected();
			} else if (helper.getState() != HeartRateReceiver.STATE_SCANNING) {
				heartRateText.setText("点击连接心率带");
			}
		} else {
			heartLine.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.start_btn) {
			Intent intent = new Intent(getActivity(), RunActivity.class);
			intent.putExtra("run_flag", "run_flag");
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
		} else if (v.getId() == R.id.start_rate_heart_line) {
			HeartRateReceiver helper = TeldeLorApplication.getInstance().getBleHelper();
			// Taps are ignored while connected or scanning, so a second scan or connect never
			// starts on top of one in progress.
			if (helper.getState() == HeartRateReceiver.STATE_CONNECTED
					|| helper.getState() == HeartRateReceiver.STATE_SCANNING) {
				return;
			}
			if (sensorKnown) {
				heartRateText.setText("正在连接...");
				helper.connectDevice();
			} else {
				// With no known sensor a scan starts, and the text changes only when onScanning is
				// called.
				helper.scanDevices(true);
			}
		}
	}

	@Override
	public void onScanning() {
		if (isAdded()) heartRateText.setText("正在搜索心率带...");
	}

	@Override
	public void onHeartRate(int heartRate) {
		if (isAdded()) heartRateText.setText("心率 " + heartRate);
	}

	@Override
	public void onConnected() {
		sensorKnown = true;
		if (isAdded()) heartRateText.setText("心率带已连接");
	}

	@Override
	public void onScanTimeout() {
		if (isAdded()) heartRateText.setText("未找到心率带，点击重试");
	}

	@Override
	public void onDisconnected() {
		if (isAdded()) heartRateText.setText("心率带已断开，点击重连");
	}
}
