/*
 * Shows the summary of one saved run from the xUtils database, chosen by the "rundata_id" int
 * extra. onCreate loads the run record, its first track cell and its first heart-rate record, then
 * sets up the map and, when a track cell exists, starts mapLoader on a background thread. It then
 * fills the distance, duration, calorie, star and heart-rate views. Each activity lifecycle
 * callback is forwarded to mapView. Back and the change-background button both open
 * YSMainActivity, and the heart-rate button passes runId on to HeartDetailActivity.
 */
package com.teldelor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseActivity;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDataCell;
import com.teldelor.ui.view.CheckMarkType;
import com.teldelor.ui.view.CrossMarkView;
import com.teldelor.ui.view.PopupMenuDialog;
import com.teldelor.util.LocationUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_run_rate)
public class Rate4RunActivity extends BaseActivity {

	@ViewInject(R.id.mapView)
	private MapView mapView;
	@ViewInject(R.id.runRate_starIcon1)
	private ImageView starIcon1;
	@ViewInject(R.id.runRate_starIcon2)
	private ImageView starIcon2;
	@ViewInject(R.id.runRate_starIcon3)
	private ImageView starIcon3;
	@ViewInject(R.id.changebg)
	private Button changeBgButton;
	@ViewInject(R.id.runRate_share)
	private Button shareButton;
	@ViewInject(R.id.runRate_effect_text)
	private TextView effectText;
	@ViewInject(R.id.runRate_distance_text)
	private TextView distanceText;
	@ViewInject(R.id.runRate_duration_text)
	private TextView durationText;
	@ViewInject(R.id.runRate_cost_text)
	private TextView costText;
	@ViewInject(R.id.runRate_heartRate_text)
	private TextView heartRateText;
	@ViewInject(R.id.runRate_heartRate_button)
	private ImageView heartRateButton;
	@ViewInject(R.id.crossMark1)
	private CrossMarkView checkMark1;
	@ViewInject(R.id.crossMark2)
	private CrossMarkView checkMark2;

	/**  map属性 * */
	AMap aMap;
	List<LatLng> trackPoints;
	/**
	 * Comma-separated entries from the track cell's location text, filled in initMap before
	 * mapLoader starts.
	 */
	String locations[];
	LatLng startPoint;
	LatLng endPoint;

	/** the object of run data */
	private RunData runData = null;
	/** the object of run data cell */
	private RunDataCell runDataCell = null;
	/** the object of heart rate data */
	private HeartRateData heartRateData = null;
	/** the id of run data */
	private int runId = -1;

	private DbUtils dbManager;
	
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new Rate4RunMapHandler(this);

	private Runnable mapLoader = new Rate4RunPointsLoader(this);

	/**
	 * 读取数据库中的跑步数据
	 */
	private void loadRunData() {
		dbManager = TeldeLorApplication.getInstance().getDbUtils();
		runId = getIntent().getIntExtra("rundata_id", -1);
		if (runId == -1) {
			return;
		}
		// Both child queries match the "sportid" column to runId and keep only the first row. A
		// DbException is printed and skips the remaining queries, so records already loaded keep
		// their values and the rest stay null.
		try {
			runData = dbManager.findById(RunData.class, runId);
			runDataCell = dbManager.findFirst(Selector.from(RunDataCell.class)
					.where("sportid", "=", runId));
			heartRateData = dbManager.findFirst(Selector.from(HeartRateData.class)
					.where("sportid", "=", runId));

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void initMap(Bundle savedState) {
		// 显示地图
		mapView.onCreate(savedState);
		// mapView.onCreate must run before getMap. The null check keeps the settings from being
		// applied twice when aMap is already set.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.getUiSettings().setMyLocationButtonEnabled(false);
			aMap.setMyLocationEnabled(true);
			aMap.getUiSettings().setZoomControlsEnabled(false); // 隐藏缩放按钮
		}
		if (runDataCell != null) {
			trackPoints = new ArrayList<LatLng>();
			// locations保存了要显示的点数据
			locations = runDataCell.getLocation().split(",");
			if (locations != null && locations.length > 0) {
				(new Thread(mapLoader)).start();
			}
		}
	}

	private void showSummary() {
		DecimalFormat df = new DecimalFormat("0.00");
		if (runData != null) {
			// The stored distance is divided by 1000 and formatted to two decimals, so 5234
			// becomes "5.23公里". The use time is multiplied by 1000 as a long before
			// formatDuration, so large values do not overflow int.
			double distance = runData.getDistance() / 1000.0;
			distanceText.setText(new StringBuilder(String.valueOf(df
					.format(distance))).append("公里").toString());
			durationText
					.setText(new StringBuilder(String.valueOf(LocationUtils
							.formatDuration(runData.getUsetime() * 1000L)))
							.append("时长").toString());
			costText.setText(new StringBuilder(String.valueOf(df
					.format(runData.getCost()))).append("大卡").toString());

			int rate = runData.getStar();
			// Rating 1 sets the first star, 2 the first two and 3 all three, with the second star
			// always using the half image. The marks go cross/cross, check/cross and check/check.
			// Any other value leaves stars, marks and effect text as the layout has them.
			switch(rate){
			case 1:
				checkMark1.setCheckMark(CheckMarkType.CROSS);
				checkMark2.setCheckMark(CheckMarkType.CROSS);
				starIcon1.setImageResource(R.drawable.lightstar);
				effectText.setText("跑步效果一般");
				break;
			case 2:
				checkMark1.setCheckMark(CheckMarkType.CHECK);
				checkMark2.setCheckMark(CheckMarkType.CROSS);
				starIcon1.setImageResource(R.drawable.lightstar);
				starIcon2.setImageResource(R.drawable.lightstar_half);
				effectText.setText("跑步效果良好");
				break;
			case 3:
				checkMark1.setCheckMark(CheckMarkType.CHECK);
				checkMark2.setCheckMark(CheckMarkType.CHECK);
				starIcon1.setImageResource(R.drawable.lightstar);
				starIcon2.setImageResource(R.drawable.lightstar_half);
				starIcon3.setImageResource(R.drawable.lightstar);
				effectText.setText("跑步效果完美");
				break;
			}
		}

		// Without a heart-rate record, or with empty data, the method stops here, and
		// heartRateText keeps its layout visibility.
		if (heartRateData == null || heartRateData.getHeartdata().equals("")) {
			return;
		}
		String[] rates = heartRateData.getHeartdata().split(",");
		int size = rates.length;
		int count = 0;
		// Counts readings that fall within 140 to 160 inclusive, then divides by the total entry
		// count with integer truncation. For example, "130,150,170,155" counts 2 of 4 and shows
		// "50%心率达标". A non-numeric entry throws NumberFormatException.
		for (int i = 0; i < size; i++) {
			if ((Integer.valueOf(rates[i]) >= 140)
					&& (Integer.valueOf(rates[i]) <= 160)) {
				count++;
			}
		}
		int overHold = (count * 100) / size;
		heartRateText.setText(new StringBuilder(String.valueOf(overHold))
				.append("%心率达标").toString());
		heartRateText.setVisibility(View.VISIBLE);
	}

	private void returnToMain() {
		// Opens YSMainActivity without finishing this screen. The enter and exit animations
		// replace the default transition.
		Intent intent = new Intent(this, YSMainActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@OnClick(R.id.changebg)
	public void changebg(View view) {
		returnToMain();
	}

	@OnClick(R.id.runRate_share)
	public void btn_share(View view) {
		new PopupMenuDialog(this).show();
	}

	@OnClick(R.id.runRate_heartRate_button)
	public void runrate_detail(View view) {
		Intent i = new Intent(this, HeartDetailActivity.class);
		// Forwards the same id, which is -1 when this screen was opened without one.
		i.putExtra("rundata_id", runId);
		startActivity(i);
		this.overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Here super runs first. Only request code 32973 is forwarded, to the SSO handler of the
		// PopupMenuDialog singleton when it has one.
		if (requestCode == 32973) {
			if (PopupMenuDialog.getInstance().getSsoHandler() != null)
				PopupMenuDialog.getInstance().getSsoHandler()
						.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The order matters: initMap reads runDataCell from loadRunData, and showSummary reads
		// runData and heartRateData.
		loadRunData();
		initMap(savedInstanceState);
		showSummary();
	}

	@Override
	protected void onDestroy() {
		// This callback and the ones below pass each lifecycle step on to mapView, as the map
		// SDK's MapView requires.
		mapView.onDestroy();
		super.onDestroy();
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the main screen first, and the key then still goes to the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToMain();
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
}
