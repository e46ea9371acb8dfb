/*
 * Parses the registration verify-code answer and lets RegisterFragment.handleVerifyResponse act on
 * it; the callback itself only hides the keyboard for the view it was built with.
 */
package com.teldelor.ui.account;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hides the keyboard only when verification passed. Network failures are silent.
 */
class RegisterVerifyCodeCallback extends RequestCallBack<String> {

	final RegisterFragment fragment;
	private final View anchorView;
	
	RegisterVerifyCodeCallback(RegisterFragment fragment, View view) {
		this.fragment=fragment;
		anchorView = view;
	}

	@Override
	public void onFailure(HttpException error, String msg) {}
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			JSONObject json = new JSONObject(info.result);
			if (fragment.handleVerifyResponse(json)) {
				// By now handleVerifyResponse has already started the move to AvatarFragment.
				fragment.host.putAwayKeyboard(anchorView);
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged, so the form stays as it was and nothing is shown.
			e.printStackTrace();
		}	
	}
}
