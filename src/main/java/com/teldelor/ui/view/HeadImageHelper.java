/*
 * Changes the user's head image: a picker dialog offers album or camera, either result goes to a
 * square crop, and the cropped file is uploaded, with HeadUploadCallback displaying the new image.
 * The host fragment or activity must pass its onActivityResult calls here, since every screen is
 * started on it with this class's request codes. The image file, dialog, loader and views are
 * shared with the listener classes through package fields.
 */
package com.teldelor.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.teldelor.TeldeLorApplication;
import com.teldelor.image.ImageHelper;

import java.io.File;

public class HeadImageHelper {

	ImageHelper imageLoader;
	ImageView imageView;
	MessageDialog dialog;
	Context context;
	File imageFile;
	Fragment fragment;
	
	/**
	 * These request codes tell the three returning screens apart in onActivityResult.
	 */
	final int REQUEST_ALBUM = 0x1001;
	final int REQUEST_CAMERA = 0x1002;
	private final int REQUEST_CROP = 0x1003;

	public HeadImageHelper(Context context,Fragment fragment, ImageView imageView,ImageHelper loader) {
		this.context = context;
		this.fragment=fragment;
		this.imageView = imageView;
		this.imageLoader = loader;
	}

	private void cropImage(Intent data) {
		prepareImageFile();
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		// An album pick carries the chosen Uri in data; when data is null the crop reads
		// imageFile, where the camera was told to write.
		if (data != null)
			intent.setDataAndType(data.getData(), "image/*");
		else
			intent.setDataAndType(Uri.fromFile(imageFile), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		// A 1:1 aspect with a 150 by 150 output gives a square head image.
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		// The crop writes back to the same imageFile, which uploadHeadImage then sends.
		intent.putExtra("output", Uri.fromFile(imageFile));
		if(fragment!=null)
			fragment.startActivityForResult(intent, REQUEST_CROP);
		else
			((Activity)context).startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * Always points imageFile at the same head_img.jpg in a folder on external storage, creating
	 * the folder if it is missing, so each new picture replaces the last one.
	 */
	final void prepareImageFile() {
		File dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/com.teldelor");
		if (!dir.exists())
			dir.mkdirs();
		imageFile = new File(dir, "head_img.jpg");
		System.out.println(imageFile.toString());
	}

	private void uploadHeadImage() {
		HeadUploadCallback callback = new HeadUploadCallback(this);
		// Uploads under the current user's uid, so a current user must be set.
		TeldeLorApplication.getInstance().getNetApi()
				.uploadHeadImage(TeldeLorApplication.getInstance().getCurrentUser().getUid(),imageFile, callback);
	}

	public void showPickerDialog() {
		if (context != null) {
			// Album is wired as the negative button and camera as the positive one; the dialog is
			// kept so that the upload callback can dismiss it.
			dialog = new AlertDialogBuilder(this.context).setTitle("选择图片来源")
					.setNegativeButton("相册", new AlbumClickListener(this))
					.setPositiveButton("相机", new CameraClickListener(this))
					.build();
			dialog.show();
		}
	}

	/**
	 * Cancelled album, camera or crop screens stop here.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results that were not cancelled move on: album and camera go to the crop, the crop
		// goes to the upload, and other request codes are ignored.
		if (requestCode == REQUEST_ALBUM && resultCode != Activity.RESULT_CANCELED)
			cropImage(data);
		else if (requestCode == REQUEST_CROP && resultCode != Activity.RESULT_CANCELED)
			uploadHeadImage();
		else if (requestCode == REQUEST_CAMERA && resultCode != Activity.RESULT_CANCELED)
			cropImage(data);
	}

}
