/*
 * Click listener that finishes the heart detail activity it holds, so that screen closes and
 * control returns to whatever lies beneath it.
 */
package com.teldelor.activity;

import android.view.View;

/**
 * 返回上一级
 */
class HeartDetailCloseListener implements View.OnClickListener {
 
	final HeartDetailActivity heartDetailActivity;
	
	HeartDetailCloseListener( HeartDetailActivity heartDetailActivity ) {
		this.heartDetailActivity = heartDetailActivity;
	}

	@Override
	public void onClick(View v) {
		heartDetailActivity.finish();
	}
}
