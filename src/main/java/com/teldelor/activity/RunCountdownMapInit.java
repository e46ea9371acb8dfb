/*
 * Runnable posted when the countdown starts. It creates the run screen's map view from the saved
 * state and, only when no map is held yet, gets the map, zooms to level 18, enables the
 * my-location layer and hides its button.
 */
package com.teldelor.activity;

import com.amap.api.maps2d.CameraUpdateFactory;

/**
 * 地图初始化任务
 */
class RunCountdownMapInit implements Runnable {
    
    final RunCountdownListener countdownListener;

    RunCountdownMapInit( RunCountdownListener countdownListener ) {
        this.countdownListener = countdownListener;
    }

    @Override
    public void run() {
    	//初始化
    	countdownListener.runActivity.mapView .onCreate(countdownListener.runActivity.savedState);
        // aMap stays set after the first run, so any later run skips the camera and location
        // setup.
        if (countdownListener.runActivity.aMap == null) {
        	countdownListener.runActivity.aMap = countdownListener.runActivity.mapView.getMap();
        	countdownListener.runActivity.aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        	countdownListener.runActivity.aMap.setMyLocationEnabled(true);
        	countdownListener.runActivity.aMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }
}
