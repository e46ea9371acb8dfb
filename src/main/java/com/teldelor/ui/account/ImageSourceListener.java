/*
 * Turns the avatar dialog's choice into an activity started from the fragment, so the result
 * returns to AvatarFragment under galleryRequest or cameraRequest; any other index does nothing.
 */
package com.teldelor.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The avatar source dialog: 0 picks from the album, 1 takes a photo into tempImage.
 * AvatarFragment.onActivityResult crops either result.
 */
class ImageSourceListener implements DialogInterface.OnClickListener {

	final AvatarFragment fragment;

	ImageSourceListener(AvatarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			fragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), fragment.galleryRequest);
		} else if (which == 1) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the full picture to tempImage.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.tempImage));
			fragment.startActivityForResult(intent, fragment.cameraRequest);
		}
	}
}
