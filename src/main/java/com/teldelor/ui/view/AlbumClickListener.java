/*
 * Click handler that opens a system chooser for picking an openable image and sends the result
 * back under REQUEST_ALBUM, to HeadImageHelper's fragment when one is set or else to its context
 * as an Activity.
 */
package com.teldelor.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {

	final HeadImageHelper helper;

	AlbumClickListener(HeadImageHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		helper.imageLoader.clearCache();
		// The fragment is preferred so that its own onActivityResult gets the result; without one,
		// context must be an Activity or the cast fails.
		if(helper.fragment!=null){
			helper.fragment.startActivityForResult(
					Intent.createChooser(intent, "选择图片"),
					helper.REQUEST_ALBUM);
		}else{
			((Activity)helper.context).startActivityForResult(
					Intent.createChooser(intent, "选择图片"),
					helper.REQUEST_ALBUM);
		}
	}
}
