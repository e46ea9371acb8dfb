/*
 * Links the Weibo user-info request to the app's server login; the server reply is handled by
 * WeiboBindCallback with the owning PopupDialog's context.
 */
package com.teldelor.ui.view;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.teldelor.TeldeLorApplication;

/**
 * Forwards the whole user-info response to wbLogin.
 */
class WeiboUserInfoListener implements RequestListener {

	final PopupDialog owner;

	WeiboUserInfoListener(PopupDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String arg0) {
		System.out.println(arg0);
		TeldeLorApplication.getInstance().getNetApi().wbLogin(arg0, new WeiboBindCallback(this));
	}

	/**
	 * Weibo exceptions are ignored here, so no failure toast appears.
	 */
	@Override
	public void onWeiboException(WeiboException arg0) {

	}

}
