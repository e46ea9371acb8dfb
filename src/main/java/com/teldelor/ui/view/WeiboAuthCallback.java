/*
 * Receives the result of the Weibo authorization that PopupMenuDialog starts when it has no valid
 * stored token. It writes the result back into that dialog's accessToken and shows a toast for
 * success, failure or cancellation.
 */
package com.teldelor.ui.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.teldelor.social.weibo.auth.WeiboTokenStore;
import com.teldelor.util.LocationUtils;

class WeiboAuthCallback implements WeiboAuthListener {
	/**
	 * 发起授权的分享对话框
	 */
	final PopupMenuDialog shareDialog;

	WeiboAuthCallback(PopupMenuDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onComplete(Bundle values) {
		// accessToken is replaced even when invalid. A valid one is saved through WeiboTokenStore
		// so the next Weibo tap can share; nothing is shared here. On failure, any returned code
		// is added to the toast.
		shareDialog.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (shareDialog.accessToken.isSessionValid()) {
			WeiboTokenStore.save(shareDialog.context, shareDialog.accessToken);
			LocationUtils.showToast(shareDialog.context,"授权成功");
			
		} else {
			String code = values.getString("code");
			String message = "授权失败";
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			LocationUtils.showToast(shareDialog.context, message);

		}
	}

	@Override
	public void onCancel() {
		LocationUtils.showToast(shareDialog.context, "取消授权");				
	}

	@Override
	public void onWeiboException(WeiboException e) {
		System.out.println(e.getMessage());
	}
}
