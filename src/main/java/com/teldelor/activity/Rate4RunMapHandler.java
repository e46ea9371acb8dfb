/*
 * Main-thread handler that draws a loaded track on the rate screen's map, fed by the rate points
 * loader. Message 1 fits the camera to the start point and marks it, 2 marks the end point, and 3
 * draws the route line through every track point and fits the camera to all of them. The loader
 * sets the activity's startPoint, endPoint and trackPoints before each send.
 */
package com.teldelor.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.PolylineOptions;
import com.teldelor.R;
import com.teldelor.util.LocationUtils;

/**
 * 添加轨迹的任务
 */
class Rate4RunMapHandler extends Handler {
    final Rate4RunActivity rate4RunActivity;

    Rate4RunMapHandler(Rate4RunActivity rate4RunActivity) {
        this.rate4RunActivity = rate4RunActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
        	// Bounds of one point centre the camera on the start point; 18 is the padding
        	// argument.
        	rate4RunActivity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
            		new LatLngBounds.Builder().include(rate4RunActivity.startPoint).build(), 18));
        	rate4RunActivity.aMap.addMarker(LocationUtils.createMarkerOptions(rate4RunActivity.startPoint, R.drawable.amap_start));
        } else if (msg.what == 2) {
        	rate4RunActivity.aMap.addMarker(LocationUtils.createMarkerOptions(rate4RunActivity.endPoint, R.drawable.amap_end));
        } else if (msg.what == 3) {
            // A 12-pixel, fully opaque green line joins the points in the order they were loaded.
            PolylineOptions routeLineOption = new PolylineOptions()
            	.addAll(rate4RunActivity.trackPoints)
                .width(12.0F)
                .color(Color.argb(255, 4, 182, 108));

            rate4RunActivity.aMap.addPolyline(routeLineOption);
            LatLngBounds.Builder latlngBuilder = new LatLngBounds.Builder();
            // Each point widens the bounds, so the camera move below shows the whole track with a
            // padding of 10.
            for (int i = 0, l = rate4RunActivity.trackPoints.size(); i < l; i++) {
            	latlngBuilder.include(rate4RunActivity.trackPoints.get(i));
            }
            rate4RunActivity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latlngBuilder.build(), 10));
        }
    }
}
