/*
 * Parses the nickname reply and hands it to NicknameFragment.handleNicknameResponse. HTTP failures
 * and database errors are dropped silently, and malformed JSON is only printed. In each of these
 * cases the box keeps the typed text.
 */
package com.teldelor.ui.userinfo;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class NicknameRequestCallback extends RequestCallBack<String> {
	final NicknameFragment fragment;

	NicknameRequestCallback(NicknameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			JSONObject json = new JSONObject(info.result);
			this.fragment.handleNicknameResponse(json);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (DbException e) {
		}
	}
}
