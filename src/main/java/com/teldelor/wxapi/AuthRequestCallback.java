package com.teldelor.wxapi;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;

/**
 * Callback for the login request. A failed request shows the login failure and closes this
 * screen; exceptions from handleLogin are only printed.
 */
class AuthRequestCallback extends RequestCallBack<String> {
	final WXEntryActivity activity;

	AuthRequestCallback(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LocationUtils.showToast(activity, "登录失败");
		activity.finish();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		System.out.println(response.result);
		try {
			LocationUtils.handleLogin(activity, response.result, "", true);
		} catch (DbException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
