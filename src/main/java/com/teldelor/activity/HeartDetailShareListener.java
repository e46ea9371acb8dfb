/*
 * Click listener that opens a new popup menu dialog over the heart detail screen for sharing,
 * creating a fresh dialog on every click.
 */
package com.teldelor.activity;

import android.view.View;

import com.teldelor.ui.view.PopupMenuDialog;

/**
 * 社交分享
 */
class HeartDetailShareListener implements View.OnClickListener {
	
	final HeartDetailActivity heartDetailActivity;

	HeartDetailShareListener( HeartDetailActivity heartDetailActivity ) {
		this.heartDetailActivity = heartDetailActivity;
	}

	@Override
	public void onClick(View v) {
		new PopupMenuDialog(heartDetailActivity).show();
	}
}
