/*
 * Click handler that starts camera capture with HeadImageHelper's image file as the output, and
 * routes the result under REQUEST_CAMERA to the fragment when set, else to the context as an
 * Activity.
 */
package com.teldelor.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class CameraClickListener implements View.OnClickListener {

	final HeadImageHelper helper;

	CameraClickListener(HeadImageHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		// Must run first: it assigns imageFile, which the output Uri below reads.
		helper.prepareImageFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(helper.imageFile));
		if(helper.fragment!=null){
			helper.fragment.startActivityForResult(intent, helper.REQUEST_CAMERA);
		}else{
			((Activity)helper.context).startActivityForResult(intent, helper.REQUEST_CAMERA);
		}
	}
}
