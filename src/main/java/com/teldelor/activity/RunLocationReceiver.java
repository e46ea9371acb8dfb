/*
 * Receiver for location broadcasts during a run. Each fix arrives as "lat" and "lon" strings and
 * is parsed into a point, which is appended to the activity's track unless an equal point is
 * already there. The map is then redrawn from scratch with a start marker and the route line, and
 * the camera is fitted to the whole track.
 */
package com.teldelor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.PolylineOptions;
import com.teldelor.R;
import com.teldelor.util.LocationUtils;

/**
 * GPS 定位接受
 */
class RunLocationReceiver extends BroadcastReceiver {
    
    final RunActivity runActivity;
    
    RunLocationReceiver( RunActivity runActivity ) {
        this.runActivity = runActivity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String lat = intent.getStringExtra("lat");
        String lon = intent.getStringExtra("lon");
        LatLng point = new LatLng(Double.parseDouble(lat),Double.parseDouble(lon));

        // Only for the first fix, before any point is stored, the camera centres on it with a
        // padding of 19.
        if (runActivity.trackPoints.size() == 0) {
        	runActivity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
            		new LatLngBounds.Builder().include(point).build(), 19));
        }

        // contains uses LatLng equality, so a fix with the same coordinates as any stored point is
        // skipped, not just one matching the latest point.
        if (!runActivity.trackPoints.contains(point)) {
        	runActivity.trackPoints.add(point);
        }

        // Clearing removes every marker and line so each redraw starts empty; the start marker is
        // added again below.
        runActivity.aMap.clear();
        if (runActivity.trackPoints.size() > 0) {
        	runActivity.aMap.addMarker(LocationUtils.createMarkerOptions(runActivity.trackPoints.get(0), R.drawable.amap_start));
        	
            PolylineOptions routeLineOption = new PolylineOptions()
            	.addAll(runActivity.trackPoints)
                .width(12.0F)
                .color(Color.argb(255, 4, 182, 108));

            runActivity.aMap.addPolyline(routeLineOption);
            LatLngBounds.Builder latlngBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < runActivity.trackPoints.size(); i++) {
            	latlngBuilder.include(runActivity.trackPoints.get(i));
            }
            runActivity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latlngBuilder.build(), 10));
        }
    }
}
