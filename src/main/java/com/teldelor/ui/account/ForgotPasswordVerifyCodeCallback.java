/*
 * Parses the verify-code response as JSON and passes it to
 * ForgotPasswordFragment.handleVerifyResponse, which decides whether the step passed.
 */
package com.teldelor.ui.account;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hides the keyboard for the tapped view only after the fragment has moved to the reset screen.
 * Failures and bad JSON leave the form as it is.
 */
class ForgotPasswordVerifyCodeCallback extends RequestCallBack<String> {
	final ForgotPasswordFragment fragment;

	ForgotPasswordVerifyCodeCallback(ForgotPasswordFragment f, View v) {
		fragment = f;
		view = v;
	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject json;
		try {
			json = new JSONObject(responseInfo.result);
			// A true result is the only path to putAwayKeyboard, and the view given at
			// construction is the one whose keyboard is hidden.
			if (fragment.handleVerifyResponse(json)) {
				fragment.activity.putAwayKeyboard(view);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private final View view;
}
