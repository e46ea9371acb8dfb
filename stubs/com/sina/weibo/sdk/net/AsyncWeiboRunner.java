// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, not served; Weibo sign-in and sharing are not rebuilt): runs an open-API request. No Weibo server is here: users/show answers, on the main
// thread, with a profile that this stand-in makes from the uid; a request without a token, or to any
// other API, answers with a WeiboException.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncWeiboRunner {
	public AsyncWeiboRunner(Context context) {
	}

	public void requestAsync(final String url, final WeiboParameters params, String httpMethod,
			final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String uid = params.get("uid");
				if (TextUtils.isEmpty(params.get("access_token"))) {
					listener.onWeiboException(new WeiboException("21301: auth faild"));
				} else if (!url.endsWith("/users/show.json") || TextUtils.isEmpty(uid)) {
					listener.onWeiboException(new WeiboException("10014: unsupported request " + url));
				} else {
					try {
						JSONObject user = new JSONObject();
						user.put("id", Long.parseLong(uid));
						user.put("idstr", uid);
						user.put("screen_name", "weibo_" + uid);
						user.put("name", "weibo_" + uid);
						user.put("gender", "n");
						user.put("avatar_large", "");
						listener.onComplete(user.toString());
					} catch (JSONException e) {
						listener.onWeiboException(new WeiboException(e.getMessage()));
					}
				}
			}
		});
	}
}
