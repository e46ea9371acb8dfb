// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, not served; Weibo sign-in and sharing are not rebuilt): single sign-on through the Weibo app. authorize hands the request to the Weibo app with
// startActivityForResult(32973); its answer comes back through authorizeCallBack. An OK answer carries the uid
// and access_token extras that the Weibo app returned, made up here only when it returned none; any other
// answer is a cancel.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.security.SecureRandom;
import java.util.UUID;

public class SsoHandler {
	public static final int REQUEST_CODE_SSO_AUTH = 32973;
	public static final String ACTION_SSO = "com.sina.weibo.sdk.action.SSO_AUTHORIZE";

	private final Activity activity;
	private final AuthInfo authInfo;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void authorize(WeiboAuthListener listener) {
		this.listener = listener;
		Intent intent = new Intent(ACTION_SSO);
		intent.putExtra("appKey", authInfo.getAppKey());
		intent.putExtra("redirectUri", authInfo.getRedirectUrl());
		intent.putExtra("scope", authInfo.getScope());
		activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null)
			return;
		WeiboAuthListener target = listener;
		listener = null;
		if (resultCode != Activity.RESULT_OK) {
			target.onCancel();
			return;
		}
		Bundle values = new Bundle();
		String uid = data == null ? null : data.getStringExtra("uid");
		String token = data == null ? null : data.getStringExtra("access_token");
		values.putString("uid", uid != null ? uid : String.valueOf(1000000000L + new SecureRandom().nextInt(Integer.MAX_VALUE)));
		values.putString("access_token", token != null ? token : UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", "157679999");
		target.onComplete(values);
	}
}
