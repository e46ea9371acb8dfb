/*
 * Writes a Weibo Oauth2AccessToken's uid, token and expiry time to one private preferences file
 * and rebuilds a token from those keys, so a login survives an app restart. save overwrites
 * whatever was stored before, and load fills absent keys with an empty string or zero.
 */
package com.teldelor.social.weibo.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token in SharedPreferences. The login and the share dialog use this one store.
 */
public class WeiboTokenStore {
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void save(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putLong("expires_in", token.getExpiresTime());
		// commit writes synchronously, so a load right after save sees the new values.
		editor.commit();
	}

	/** Never null: with nothing stored the token is empty and not valid. */
	public static Oauth2AccessToken load(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		token.setUid(pref.getString("uid", ""));
		token.setToken(pref.getString("access_token", ""));
		token.setExpiresTime(pref.getLong("expires_in", 0));
		return token;
	}
}
