package com.teldelor.share.weibo.api;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The login's name for the Weibo token store; the token goes to the one store that sharing reads.
 */
public class WeiboTokenStore {
	public static void saveToken(Context context, Oauth2AccessToken token) {
		com.teldelor.social.weibo.auth.WeiboTokenStore.save(context, token);
	}
}
