/*
 * Builds a users/show GET request for one uid, adding the app key and the held access token, and
 * runs it on the Weibo SDK's asynchronous runner, which answers the caller's listener.
 */
package com.teldelor.share.weibo.api;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo open API users/show: the profile of a uid, answered to the listener as JSON.
 */
public class WeiboUserInfoRequest {
	private static final String USERS_SHOW_URL = "https://api.weibo.com/2/users/show.json";

	private final Context context;
	private final String appKey;
	private final Oauth2AccessToken accessToken;

	public WeiboUserInfoRequest(Context context, String appKey, Oauth2AccessToken accessToken) {
		this.context = context;
		this.appKey = appKey;
		this.accessToken = accessToken;
	}

	public void requestUserInfo(long uid, RequestListener listener) {
		WeiboParameters params = new WeiboParameters(appKey);
		params.put("uid", uid);
		params.put("access_token", accessToken.getToken());
		// Returns at once; the result and any error arrive only through the listener.
		new AsyncWeiboRunner(context).requestAsync(USERS_SHOW_URL, params, "GET", listener);
	}
}
