/*
 * HTTP callback for the avatar request. On success it compares the returned URL with the one
 * cached in preferences, and when they differ and the URL is not empty it starts an image load;
 * the listener for that load stores the URL once a bitmap arrives. Failures do nothing.
 */
package com.teldelor.activity;

import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.TeldeLorApplication;
import com.teldelor.util.AppPreferences;

/**
 * 头像回调
 */
class MainAvatarCallback extends RequestCallBack<String> {
	
    final YSMainActivity mainActivity;
    /** The loader holds its target view only weakly; kept here so that the load is not cancelled. */
    private ImageView loadTarget;

    MainAvatarCallback( YSMainActivity mainActivity ) {
        this.mainActivity = mainActivity;
    }

    /**
     * A failure leaves the cached URL unchanged, so a later request compares against the same old
     * value.
     */
    @Override
    public void onFailure(final HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
    	System.out.println("arg0.result="+responseInfo.result);
    	// The response body itself is taken as the avatar URL.
    	String avatarUrl = responseInfo.result;
   	 	AppPreferences sharedPreferences = AppPreferences.getInstance(mainActivity);
   	 	//判断主界面SharePreferences缓存的头像地址
        if (!sharedPreferences.getBeginImgUrl().equals(avatarUrl) && !avatarUrl.equals("")) {
        	//得到用户头像地址 缓存在sharedPreferences 之后退出也可以加载头像
        	TeldeLorApplication.getInstance().getImageLoader().displayImage(avatarUrl, loadTarget = new ImageView(mainActivity), 0, -1, new MainAvatarImageListener(this));
        }
    }
}
