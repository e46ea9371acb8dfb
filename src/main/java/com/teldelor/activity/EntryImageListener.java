package com.teldelor.activity;

import android.graphics.Bitmap;
import android.view.View;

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
        // A null bitmap means the load failed: the splash image stays as it is and the fade-in is
        // not started from here.
        if ( bitmap != null ) {
        	entryActivity.splashImage.setImageBitmap(bitmap);
        	System.out.println("用网络加载图片");
            entryActivity.startFadeInAnimation();
        }
    }
}
