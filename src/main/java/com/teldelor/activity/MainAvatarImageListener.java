/*
 * Image-load listener that writes the avatar URL to preferences only when a bitmap actually
 * arrived, so after a failed load the stored URL stays old and a later request loads it again.
 */
package com.teldelor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.teldelor.image.ImageLoadedListener;
import com.teldelor.util.AppPreferences;

/**
 * 头像加载完成监听
 */
class MainAvatarImageListener implements ImageLoadedListener {
    
    final MainAvatarCallback avatarCallback;

    MainAvatarImageListener( MainAvatarCallback avatarCallback ) {
        this.avatarCallback = avatarCallback;
    }
    
    /**
     * @see com.teldelor.image.ImageLoadedListener#onImageLoaded
     */
    @Override
    public void onImageLoaded(String imageUrl, View view, Bitmap data) {
        // A null bitmap marks a failed load.
        if ( data != null ) {
            //缓存头像地址 这样之后就可以直接设置
            AppPreferences.getInstance(avatarCallback.mainActivity).setBeginImgUrl(imageUrl);
        }
    }
}
