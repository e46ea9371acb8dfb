package com.teldelor.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Adapts the loader's listener callbacks to an ImageLoadedListener, which may be null, in which
 * case nothing is forwarded.
 */
class ImageLoadCallback extends SimpleImageLoadingListener {
	final ImageLoadedListener callback;
    ImageLoadCallback(ImageLoadedListener _callback){
        callback=_callback;
    }

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A completion without a bitmap reports nothing, so a null reaching the listener always
		// comes from onLoadingFailed.
		if(loadedImage == null) return;
		if(callback != null)
			callback.onImageLoaded(imageUri, view, loadedImage);
	}
	
	/**
	 * A failed load reaches the listener with a null bitmap.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if(callback != null)
			callback.onImageLoaded(imageUri, view, null);
	}
	
}
