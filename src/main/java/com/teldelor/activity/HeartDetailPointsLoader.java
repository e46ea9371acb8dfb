/*
 * Runnable that parses the activity's location strings into map points, appends each one to
 * routePoints, and posts progress messages to the main handler so the map is drawn on the UI
 * thread.
 */
package com.teldelor.activity;

import com.amap.api.maps2d.model.LatLng;

/**
 * 加载轨迹数据的任务
 */
class HeartDetailPointsLoader implements Runnable {
	final HeartDetailActivity heartDetailActivity;

	HeartDetailPointsLoader(HeartDetailActivity heartDetailActivity) {
		this.heartDetailActivity = heartDetailActivity;
	}

	@Override
	public void run() {

		for (int i = 0; i < heartDetailActivity.locationPoints.length; i++) {
			String[] latlngArray = null;
			// Each entry is "lat:lon" or, when it has no colon, "lat|lon"; the pipe is escaped
			// because split takes a regex, and only fields 0 and 1 are read.
			if(heartDetailActivity.locationPoints[i].contains(":")) {
				latlngArray = heartDetailActivity.locationPoints[i].split(":");
			} else {
				latlngArray = heartDetailActivity.locationPoints[i].split("\\|");
			}
			LatLng point = new LatLng(Double.parseDouble(latlngArray[0]),Double.parseDouble(latlngArray[1]));
			heartDetailActivity.routePoints.add(point);

			// With a single entry, index 0 is also the last index, so messages 1 and 2 both go out
			// for the same point.
			if (i == 0) {
				heartDetailActivity.startPoint = point;
				heartDetailActivity.mainHandler.sendEmptyMessage(1);
			}
			
			if (i == (heartDetailActivity.locationPoints.length - 1)) {
				heartDetailActivity.endPoint = point;
				heartDetailActivity.mainHandler.sendEmptyMessage(2);
			}
		}
		// Sent only after the loop, so the route step sees the complete list.
		heartDetailActivity.mainHandler.sendEmptyMessage(3);
	}
}
