// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk, not served; Weibo sign-in and sharing are not rebuilt): makes the share API. Its sendRequest hands the message to the Weibo share page with
// startActivity (action ACTION_SHARE, the text and token as extras); no answer comes back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {
	public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			private boolean registered;

			@Override
			public boolean registerApp() {
				registered = true;
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
					WeiboAuthListener listener) {
				if (!registered || !(request instanceof SendMultiMessageToWeiboRequest))
					return false;
				SendMultiMessageToWeiboRequest share = (SendMultiMessageToWeiboRequest) request;
				Intent intent = new Intent(ACTION_SHARE);
				intent.putExtra("_weibo_appKey", appKey);
				intent.putExtra("_weibo_transaction", share.transaction);
				intent.putExtra("access_token", token);
				if (share.multiMessage != null && share.multiMessage.textObject != null)
					intent.putExtra("_weibo_message_text", share.multiMessage.textObject.text);
				activity.startActivity(intent);
				return true;
			}
		};
	}
}
