/*
 * Shows the details of one recorded run, found by the "rundata_id" extra: distance, duration,
 * cost, date and a map with the recorded track. When heart-rate data exists it also shows zone
 * times, a heart-rate bar and a diagram. onCreate calls the init methods in a fixed order.
 * initData loads the three records and inflates one of two layouts, and every later step finds its
 * views inside that contentView, so initData must run first. initHeartViews fills heartData, which
 * initDiagram then reads. The map view is passed the create, resume, pause, save and destroy
 * calls.
 */
package com.teldelor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.lidroid.xutils.DbUtils;
import com.teldelor.BaseActivity;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDataCell;
import com.teldelor.ui.view.DiagramView;
import com.teldelor.ui.view.HeartPercentView;
import com.teldelor.ui.view.PopupMenuDialog;
import com.teldelor.util.LocationUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartDetailActivity extends BaseActivity {

    ImageView closeButton;
    
    private View contentView;

    private TextView dateView;

    private TextView distanceView;

    private TextView durationView;

    private TextView costView;

    private TextView startTimeView;

    private TextView quarterTimeView;

    private TextView halfTimeView;

    private TextView endTimeView;

    private HeartPercentView heartPercentView;

    /**
     * Heart-rate samples split from the stored comma-separated string; set in initHeartViews and
     * reused by initDiagram.
     */
    private String[] heartData;

    private TextView lowZoneTime;

    private TextView midZoneTime;

    private TextView highZoneTime;

    private View leftButton;

    private View rightButton;

    private DecimalFormat decimalFormat;

    private DiagramView diagramView;

    /**
     * Attached to the close button of the heart-rate layout.
     */
    private View.OnClickListener backClickListener = new HeartDetailDialogOpener(
            this);

    /**
     * This field and the two records below stay null when the id extra is absent or a query
     * throws.
     */
    private RunData runData = null;

    private RunDataCell runDataCell = null;

    private HeartRateData heartRateData = null;

    private  MapView mapView;

    AMap map;

    /**
     * Created empty in initMap, together with locationPoints, just before routeLoader is started
     * on its own thread.
     */
    List<LatLng> routePoints;

    String[] locationPoints;

    LatLng startPoint;

    LatLng endPoint;

    /**
     * Bound to the main thread's looper, because it is created while the activity is constructed
     * on that thread; HeartDetailMapHandler handles its messages.
     */
    @SuppressLint("HandlerLeak")
    Handler mainHandler = new HeartDetailMapHandler(this);

     /**
      * Run on a background thread started from initMap, not on the main thread.
      */
     private Runnable routeLoader = new HeartDetailPointsLoader(this);

    private void initData() {
        decimalFormat = new DecimalFormat("0.00");
        // -1 is the fallback when the extra is missing, and it skips all queries.
        int runId = getIntent().getIntExtra("rundata_id", -1);
        if (runId != -1) {
            DbUtils dbUtils = TeldeLorApplication
                    .getInstance().getDbUtils();
            try {
                // 录跑基本数据
                runData = (RunData)dbUtils.findById(
                        RunData.class, runId);

                // 录跑轨迹点
                runDataCell = (RunDataCell)dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(
                        RunDataCell.class).where("sportid", "=",
                        runId));
                // 录跑心率信息
                heartRateData = (HeartRateData)dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(
                        HeartRateData.class).where("sportid", "=",
                        runId));

            } catch (com.lidroid.xutils.exception.DbException e) {
                // A failed query is only printed; records loaded before it keep their values and
                // the screen still opens.
                e.printStackTrace();
            }
        }

        // The layout depends only on whether heart-rate data was found, so a run without it gets
        // the detail-only layout even when its summary loaded.
        if (heartRateData != null) {
            // 选择进入的layout
            contentView = View.inflate(this,
                    R.layout.activity_heart_detail, null);
        } else {
            contentView = View.inflate(this,
                    R.layout.activity_detail_only, null);
        }

    }

    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView)contentView.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 必须要写
        // The map is fetched and configured only once per instance: the location layer is shown,
        // but its button and the zoom controls are hidden.
        if (map == null) {
            map = mapView.getMap();
            map.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // 隐藏缩放按钮
            map.getUiSettings().setZoomControlsEnabled(false);
        }

        // 从数据库中提取点，失败则不在地图上画线
        if (runDataCell != null) {
            // 初始化list
            routePoints = new ArrayList<LatLng>();
            // The whole track is stored as one comma-separated string.
            locationPoints = runDataCell.getLocation().split(",");

            if (locationPoints != null && locationPoints.length > 0)
                new Thread(routeLoader).start();
        }
    }

    private void initHeartViews() {
        if (heartRateData != null) {

            closeButton = (ImageView)contentView
                    .findViewById(R.id.iv_close_heart);
            closeButton
                    .setOnClickListener(backClickListener);

            // Each entry must parse as an integer for the zone count below to succeed.
            heartData = heartRateData
                    .getHeartdata().split(",");

            heartPercentView = (HeartPercentView)contentView
                    .findViewById(R.id.hpv_main_heartbeat);
            heartPercentView
                    .setHeartStr(heartData);

            int zonelow = 0;// 140以下
            int zonemid = 0;// 140 - 160
            int zonehigh = 0;// 160以上

            // Puts each sample in a bucket: below 140 is low, 140 to 160 inclusive is middle, and
            // above 160 is high. For example, 130, 150, 160 and 175 give counts of 1, 2 and 1.
            for (String s : heartData) {
                // 某个心率点
                if (Integer.valueOf(s) < 140)
                    zonelow++;
                else if (Integer.valueOf(s) >= 140
                        && Integer.valueOf(s) <= 160)
                    zonemid++;
                else
                    zonehigh++;
            }

            int num = zonelow + zonemid + zonehigh;
            // 时间测量 文本视图

            lowZoneTime = (TextView)contentView
                    .findViewById(R.id.tv_zone_percent);
            midZoneTime = (TextView)contentView
                    .findViewById(R.id.tv_zone_percent1);
            highZoneTime = (TextView)contentView
                    .findViewById(R.id.tv_zone_percent2);

            // The duration is turned into milliseconds as a long, multiplied by the zone count and
            // divided last, which keeps precision and avoids int overflow. For example, 1800 s
            // with 15 of 60 samples low gives 1800000 × 15 / 60 = 450000 ms. A zone with no
            // samples keeps the layout's text. This relies on runData having loaded whenever heart
            // data did.
            if (zonelow != 0)
                lowZoneTime
                        .setText(LocationUtils
                                .formatDuration((runData
                                        .getUsetime() * 1000L)
                                        * zonelow
                                        / num));

            if (zonemid != 0)
                midZoneTime
                        .setText(LocationUtils
                                .formatDuration((runData
                                        .getUsetime() * 1000L)
                                        * zonemid
                                        / num));

            if (zonehigh != 0)
                highZoneTime
                        .setText(LocationUtils
                                .formatDuration((runData
                                        .getUsetime() * 1000L)
                                        * zonehigh
                                        / num));
        }
    }

    private void initDiagram() {
        if (heartRateData != null) {
            diagramView = (DiagramView)contentView
                    .findViewById(R.id.dv_heart_rate);
            // Reuses the samples parsed in initHeartViews.
            diagramView.setHeart_point(heartData);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void initDetailViews() {
        // The two buttons are wired whether or not a run was loaded.
        leftButton = contentView
                .findViewById(R.id.tv_left_button);
        rightButton = contentView
                .findViewById(R.id.tv_right_button);

        leftButton
                .setOnClickListener(new HeartDetailCloseListener(
                        this));
        rightButton
                .setOnClickListener(new HeartDetailShareListener(
                        this));

        if (runData != null) {
            dateView = (TextView)contentView
                    .findViewById(R.id.tv_detail_date);
            distanceView = (TextView)contentView
                    .findViewById(R.id.tv_heart_distance);

            durationView = (TextView)contentView
                    .findViewById(R.id.tv_heart_duration);

            costView = (TextView)contentView
                    .findViewById(R.id.tv_heart_cost);

            // getBdate is used as epoch milliseconds.
            Date date = new Date(runData.getBdate());

            // HH is the 24-hour clock in both patterns.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "MM月dd日 HH:mm");
            dateView.setText(sdf.format(date));
            dateView.setVisibility(View.VISIBLE);

            // The stored distance is divided by 1000 and shown with two decimals, so 4256 becomes
            // 4.26.
            distanceView.setText(decimalFormat
                    .format(runData.getDistance() / 1000.0));

            // usetime is scaled by 1000 to milliseconds before formatDuration.
            durationView
                    .setText(LocationUtils
                            .formatDuration(runData.getUsetime() * 1000L));

            costView.setText(decimalFormat.format(runData.getCost()));

            if (heartRateData != null) {
                // 时间
                startTimeView = (TextView)contentView
                        .findViewById(R.id.tv_start_time);
                quarterTimeView = (TextView)contentView
                        .findViewById(R.id.tv_quarter_time);
                halfTimeView = (TextView)contentView
                        .findViewById(R.id.tv_half_time);
                endTimeView = (TextView)contentView
                        .findViewById(R.id.tv_end_time);

                SimpleDateFormat timeFormat = new SimpleDateFormat(
                        "HH:mm:ss");

                // The run's span is cut into thirds, and the four labels show the start, one
                // third, two thirds and the end. A 90-minute run is labelled at 0, 30, 60 and 90
                // minutes past its start. The views named quarter and half hold the one-third and
                // two-thirds marks.
                long time = (runData.getEdate() - runData
                        .getBdate()) / 3;

                startTimeView.setText(timeFormat.format(date));

                Date quarterDate = new Date(runData
                        .getBdate() + time);
                quarterTimeView.setText(timeFormat
                        .format(quarterDate));

                Date halfDate = new Date(
                        runData.getBdate() + time * 2);
                halfTimeView.setText(timeFormat
                        .format(halfDate));

                Date endDate = new Date(runData.getEdate());
                endTimeView.setText(timeFormat
                        .format(endDate));

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is passed on, and only when PopupMenuDialog holds an SSO handler.
        if (requestCode == 32973) {
            if (PopupMenuDialog.getInstance().getSsoHandler() != null) {
                PopupMenuDialog.getInstance().getSsoHandler()
                        .authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initMap(savedInstanceState);
        initHeartViews();
        initDiagram();
        initDetailViews();
        // The content view is set only after every init step has filled it.
        setContentView(contentView);
    }

    @Override
    protected void onDestroy() {
        // The map view is released before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();// 必须要写
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();// 必须要写
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);// 必须要写
        super.onSaveInstanceState(outState);
    }
}
