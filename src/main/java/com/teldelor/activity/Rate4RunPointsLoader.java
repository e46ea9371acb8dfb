/*
 * Runnable that turns the activity's location strings into map points for trackPoints, telling the
 * UI handler when the start, the end and finally the whole track are ready.
 */
package com.teldelor.activity;

import com.amap.api.maps2d.model.LatLng;

/**
 * 加载轨迹数据的任务
 */
class Rate4RunPointsLoader implements Runnable {
	final Rate4RunActivity rate4RunActivity;

	Rate4RunPointsLoader(Rate4RunActivity rate4RunActivity) {
		this.rate4RunActivity = rate4RunActivity;
	}

	@Override
	public void run() {
		for (int i = 0; i < rate4RunActivity.locations.length; i++) {
			String[] latlngArray = null;
			// An entry is split on ":" when it has one, otherwise on an escaped "|" because split
			// takes a regex; fields 0 and 1 are latitude and longitude.
			if(rate4RunActivity.locations[i].contains(":")) {
				latlngArray = rate4RunActivity.locations[i].split(":");
			} else {
				latlngArray = rate4RunActivity.locations[i].split("\\|");
			}
			LatLng point = new LatLng( Double.parseDouble(latlngArray[0]), Double.parseDouble(latlngArray[1]) );
			rate4RunActivity.trackPoints.add(point);

			if (i == 0) {
				rate4RunActivity.startPoint = point;
				rate4RunActivity.uiHandler.sendEmptyMessage(1);
			}
			
			// With only one entry, messages 1 and 2 both go out for the same point.
			if (i == (rate4RunActivity.locations.length - 1)) {
				rate4RunActivity.endPoint = point;
				rate4RunActivity.uiHandler.sendEmptyMessage(2);
			}
		}
		rate4RunActivity.uiHandler.sendEmptyMessage(3);
	}
}
