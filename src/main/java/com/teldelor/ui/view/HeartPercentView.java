/*
 * Shows how heart-rate readings split into three bands, using three TextViews from an inflated
 * layout. setHeartStr counts readings below 140, from 140 to 160 inclusive and above 160, then
 * registers a PreDrawListener, because view sizes are known only once layout has finished.
 */
package com.teldelor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teldelor.R;
import com.teldelor.util.DateUtils;

/**
 *   百分比 view
 */
public class HeartPercentView extends FrameLayout {
	TextView simpleView;
	TextView highView;
	TextView anaerobicView;
	int simpleCount,highCount,anaerobicCount;
	String []heartStrs;
	
	public HeartPercentView(Context context) {
		super(context);
		initView(context);
	}

	public HeartPercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HeartPercentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		Log.d("HeartPercentView", "初始化时间："+DateUtils.formatNow("HH:mm:ss"));
		View v = inflate(context, R.layout.heart_percent_layout, null);
		simpleView = (TextView) v.findViewById(R.id.simple);
		highView = (TextView) v.findViewById(R.id.high);
		anaerobicView = (TextView) v.findViewById(R.id.anaerobic);
		addView(v);
	}

	/**
	 * 设置心率数据并统计各区间数量
	 * @param heartStrs
	 */
	public void setHeartStr(String[] heartStrs) {
		// Counts are reset so each call reflects only the new array.
		simpleCount = 0;
		highCount = 0;
		anaerobicCount = 0;

		this.heartStrs = heartStrs;
		// A null array throws NullPointerException and a non-numeric entry NumberFormatException;
		// for 120, 150 and 170 each count ends at 1.
		for (String heart : this.heartStrs) {
			if (Integer.valueOf(heart) < 140) {
				simpleCount++;
			} else if (Integer.valueOf(heart) >= 140 && Integer.valueOf(heart) <= 160) {
				highCount++;
			} else {
				anaerobicCount++;
			}
		}

		Log.e("setHeartStr", " simple=" + simpleCount + "  highlevel=" + highCount + "  anaerobic=" + anaerobicCount);
		//等布局画完毕后在能获取控件的宽度和高度
		getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
		
	}

}
