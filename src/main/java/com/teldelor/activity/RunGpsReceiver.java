/*
 * Receiver for the tracking service's broadcasts, told apart by the "tag" extra. The update tag
 * carries distance, pace and status, the update_time tag carries an elapsed time, and the stop tag
 * makes the run activity finish tracking.
 */
package com.teldelor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldelor.util.LocationUtils;

import java.text.DecimalFormat;

/**
 * GPS 状态接受
 */
class RunGpsReceiver extends BroadcastReceiver {
    
    final RunActivity runActivity;
    
    RunGpsReceiver( RunActivity runActivity ) {
        this.runActivity = runActivity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle.getString("tag").equals("com.teldelor.services.amgpsservice.upadte")) {
        	// Distance defaults to 0 when it is absent, and it is stored on the activity as well
        	// as shown.
        	double totalDistance = bundle.getDouble("distance", 0);
        	runActivity.currentDistance = totalDistance;
            double pace = bundle.getDouble("pace");
            runActivity.runState = bundle.getInt("status");

            // "##.##" keeps at most two decimals and drops trailing zeros: a distance of 2350
            // shows as 2.35 after the division by 1000, and 2300 shows as 2.3.
            DecimalFormat decimalFormat = new DecimalFormat("##.##");
            runActivity.stepText.setText(decimalFormat.format(totalDistance/1000D));//里程
            runActivity.calorieText.setText(decimalFormat.format(totalDistance/1000D));
            runActivity.currentPaceText.setText(decimalFormat.format(pace));//平均速度
            runActivity.heartRateText.setText(decimalFormat.format(pace));

        } else if (bundle.getString("tag").equals("com.teldelor.services.amgpsservice.upadte_time")) {
            long useTime = bundle.getLong("usetime");
            // The elapsed value is multiplied by 1000 before formatting, so 90 is passed as 90000.
            runActivity.durationText.setText(LocationUtils.formatDuration(useTime * 1000));//总耗时
            runActivity.paceText.setText(LocationUtils.formatDuration(useTime * 1000));
        } else if (bundle.getString("tag").equals("com.teldelor.services.amgpsservice.stop")) {
            // The stop tag hands control to finishTracking; any other tag is ignored.
            runActivity.finishTracking();
        }
    }
}
