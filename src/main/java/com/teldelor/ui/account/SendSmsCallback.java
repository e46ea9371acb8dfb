/*
 * Parses the send-code reply as JSON and passes it to RegisterFragment.handleSendCodeResponse. An
 * HTTP failure does nothing, so no toast or 289 broadcast follows, and a bad body is only printed.
 */
package com.teldelor.ui.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SendSmsCallback extends RequestCallBack<String> {
	
	final RegisterFragment fragment;
	
	SendSmsCallback(RegisterFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			JSONObject json = new JSONObject(info.result);			
			fragment.handleSendCodeResponse(json);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
