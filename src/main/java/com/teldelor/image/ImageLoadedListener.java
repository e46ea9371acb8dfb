/*
 * Receives the image URI, its target view and the loaded bitmap.
 */
package com.teldelor.image;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadedListener {
	public void onImageLoaded(String imageUri, View view,
			Bitmap loadedImage);
}
