/*
 * Main-thread handler that applies track data, parsed on another thread by the heart detail points
 * loader, to the detail screen's map. Message 1 centres on the start point and marks it, 2 marks
 * the end point, and 3 draws the whole route and fits the camera around it. The loader fills the
 * activity's startPoint, endPoint and routePoints before each send, and it sends the messages in
 * that order.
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
 * 地图更改
 */
class HeartDetailMapHandler extends Handler{
    
    final HeartDetailActivity heartDetailActivity;

    HeartDetailMapHandler( HeartDetailActivity heartDetailActivity ) {
        this.heartDetailActivity = heartDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
        	// Bounds holding one point centre the camera on the start point; 18 is the padding
        	// argument of newLatLngBounds.
        	heartDetailActivity.map.moveCamera(CameraUpdateFactory.newLatLngBounds(
            		new LatLngBounds.Builder().include(heartDetailActivity.startPoint).build(), 18));
            		heartDetailActivity.map.addMarker(LocationUtils.createMarkerOptions(heartDetailActivity.startPoint, R.drawable.amap_start));
        } else if (msg.what == 2) {
        	heartDetailActivity.map.addMarker(LocationUtils.createMarkerOptions(heartDetailActivity.endPoint, R.drawable.amap_end));
        } else if (msg.what == 3) {
            // The route is drawn as a 12-pixel, fully opaque green line through the points in the
            // order they were loaded.
            PolylineOptions routeLineOption = new PolylineOptions()
            	.addAll(heartDetailActivity.routePoints)
            	.width(12.0F)
                .color(Color.argb(255, 4, 182, 108));

            heartDetailActivity.map.addPolyline(routeLineOption);
            LatLngBounds.Builder latlngBuilder = new LatLngBounds.Builder();
            // Every route point widens the bounds, so the camera move below shows the whole track
            // with a padding of 10.
            for (int i = 0, l = heartDetailActivity.routePoints.size(); i < l; i++) {
            	latlngBuilder.include(heartDetailActivity.routePoints.get(i));
            }
            heartDetailActivity.map.moveCamera(CameraUpdateFactory.newLatLngBounds(latlngBuilder.build(),10));
        }

    }
}
