package com.teldelor.image;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.f.d;

class ImageLoadCallback extends d {
	final ImageHelper owner;
    ImageLoadCallback(ImageHelper _owner){
        owner=_owner;
    }

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		if(loadedImage == null) return;
		if(owner.callback != null)
			owner.callback.onImageLoaded(imageUri, view, loadedImage);
	}
	
}
