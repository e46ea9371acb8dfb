/*
 * Caches one row's views, so RunRecordAdapter looks them up once per inflated row and finds them
 * again through the view's tag.
 */
package com.teldelor.adapter;

import android.widget.TextView;

import com.teldelor.ui.view.HeartPercentView;

class ViewHolder{

        final RunRecordAdapter adapter;
        
        ViewHolder(RunRecordAdapter adapter){
            this.adapter = adapter;
        }
	
	    TextView distanceView;
		TextView durationView;
		TextView costView;
		// 日期view 时期view
		TextView dateView;
		TextView timeView;
		TextView statusView;
		// 心率view
		HeartPercentView heartView;
}
