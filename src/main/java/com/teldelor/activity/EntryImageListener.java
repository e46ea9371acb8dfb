package com.teldelor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.teldelor.R;
import com.teldelor.image.ImageLoadedListener;

/**
 * 启动画面图片加载监听
 */
class EntryImageListener implements ImageLoadedListener {
    
    final EntryActivity entryActivity;

    EntryImageListener( EntryActivity entryActivity ) {
        this.entryActivity = entryActivity;
    }
    
    /**
     * @see com.teldelor.image.ImageLoadedListener#onImageLoaded
     */
    @Override
    public void onImageLoaded(String imageUrl, View view, Bitmap bitmap) {
        // A null bitmap means the load failed: the default image is shown instead, and the fade-in
        // still leads on to the main screen.
        if ( bitmap != null ) {
        	entryActivity.splashImage.setImageBitmap(bitmap);
        	System.out.println("用网络加载图片");
        } else {
        	entryActivity.splashImage.setBackgroundResource(R.drawable.entry_image);
        }
        entryActivity.startFadeInAnimation();
    }
}
