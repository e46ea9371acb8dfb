/*
 * Parses the send-code reply and passes it to ForgotPasswordFragment.handleSendCodeResponse. A
 * parse error, or one thrown by that method, is only printed. An HTTP failure prints an empty line
 * and leaves the send-code view disabled.
 */
package com.teldelor.ui.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback extends RequestCallBack<String> {
	final ForgotPasswordFragment fragment;

	SendCodeCallback(ForgotPasswordFragment f) {
		fragment = f;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		System.out.println("");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject json;
		try {
			json = new JSONObject(responseInfo.result);
			fragment.handleSendCodeResponse(json);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
