// Stand-in for the Tencent QQ SDK's entry class (com.tencent.tauth.Tencent, not served; QQ sign-in is not
// rebuilt). login and shareToQQ hand their request to the QQ app with startActivityForResult (11101 login,
// 10103 share); the answer comes back through onActivityResultData. An OK login answer carries the openid and
// access_token extras that the QQ app returned, made up here only when it returned none; a cancelled one calls onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {
	public static final int REQUEST_LOGIN = 11101;
	public static final int REQUEST_QQ_SHARE = 10103;
	public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
	public static final String ACTION_SHARE_QQ = "com.tencent.tauth.action.SHARE_TO_QQ";

	/** Listeners of the requests under way, by request code, as the SDK keeps them. */
	private static final Map<Integer, IUiListener> pending = new HashMap<Integer, IUiListener>();

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	/**
	 * The context is ignored and nothing is set up here, whereas the real createInstance uses it
	 * to initialise the SDK.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/** This stand-in keeps no QQ session between logins. */
	public boolean isSessionValid() {
		return false;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		pending.put(REQUEST_LOGIN, listener);
		Intent intent = new Intent(ACTION_LOGIN);
		intent.putExtra("client_id", appId);
		intent.putExtra("scope", scope);
		activity.startActivityForResult(intent, REQUEST_LOGIN);
		return 0;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		pending.put(REQUEST_QQ_SHARE, listener);
		Intent intent = new Intent(ACTION_SHARE_QQ);
		intent.putExtra("appid", appId);
		intent.putExtras(params);
		activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
	}

	/**
	 * Hands the QQ app's answer to the listener of that request; the one given here is used when none
	 * was kept. Returns false when the request code is not the SDK's.
	 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE)
			return false;
		IUiListener target = pending.remove(requestCode);
		if (target == null)
			target = listener;
		if (target == null)
			return true;
		if (resultCode != Activity.RESULT_OK) {
			target.onCancel();
			return true;
		}
		try {
			JSONObject answer = new JSONObject();
			answer.put("ret", 0);
			if (requestCode == REQUEST_LOGIN) {
				String openid = data == null ? null : data.getStringExtra("openid");
				String token = data == null ? null : data.getStringExtra("access_token");
				answer.put("openid", openid != null ? openid : UUID.randomUUID().toString().replace("-", "").toUpperCase());
				answer.put("access_token", token != null ? token : UUID.randomUUID().toString().replace("-", ""));
				// The expiry is a fixed value whatever the QQ app returned, unlike the real SDK,
				// which passes on the JSON answer that comes back from the QQ app.
				answer.put("expires_in", 7776000);
			}
			target.onComplete(answer);
		} catch (JSONException e) {
			target.onError(new UiError(-1, e.getMessage(), null));
		}
		return true;
	}
}
