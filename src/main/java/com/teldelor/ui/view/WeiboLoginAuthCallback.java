/*
 * Handles the Weibo SDK's authorization result for a PopupDialog. The dialog's context serves the
 * toast, the token store and the user-info request, and the request's reply goes to a
 * WeiboUserInfoListener holding the same dialog. A cancel only shows a toast, and an SDK exception
 * is passed over silently.
 */
package com.teldelor.ui.view;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.teldelor.share.weibo.api.WeiboUserInfoRequest;
import com.teldelor.social.weibo.auth.WeiboTokenStore;
import com.teldelor.util.LocationUtils;

/**
 * Weibo authorization: stores a valid token, then asks for the user's info.
 */
class WeiboLoginAuthCallback implements WeiboAuthListener {

	final PopupDialog owner;

	WeiboLoginAuthCallback(PopupDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		LocationUtils.showToast(owner.context, "取消授权");
	}

	@Override
	public void onComplete(Bundle arg0) {
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(arg0);

		// An invalid or missing token ends here with no message.
		if (accessToken != null && accessToken.isSessionValid()) {
			// The token is saved before the request, so it is stored even if the uid parse below
			// throws.
			WeiboTokenStore.save(owner.context, accessToken);
			WeiboUserInfoRequest mUsersAPI = new WeiboUserInfoRequest(owner.context, "YOUR_WEIBO_APP_KEY",accessToken);
			
			// The uid must be numeric; otherwise NumberFormatException escapes this callback.
			long uid = Long.parseLong(accessToken.getUid());
		    mUsersAPI.requestUserInfo(uid, new WeiboUserInfoListener(owner));
		}
	}

	@Override
	public void onWeiboException(WeiboException arg0) {

	}

}
