/*
 * Handles the server reply to the Weibo login: the reply body goes to LocationUtils.handleLogin
 * with PopupDialog's context, and a failed request, a database error or a JSON error shows a
 * login-failed toast.
 */
package com.teldelor.ui.view;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;

/**
 * Same handling as QqLoginCallback.
 */
class WeiboBindCallback extends RequestCallBack<String> {
	
	/**
	 * PopupDialog's context is reached through this listener's own owner.
	 */
	final WeiboUserInfoListener owner;

	WeiboBindCallback(WeiboUserInfoListener listener) {
		this.owner = listener;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		LocationUtils.showToast(owner.owner.context, "登录失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		try {
			LocationUtils.handleLogin(owner.owner.context, arg0.result, "", true);
		} catch (DbException e) {
			e.printStackTrace();
			LocationUtils.showToast(owner.owner.context, "登录失败");
		} catch (JSONException e) {
			e.printStackTrace();
			LocationUtils.showToast(owner.owner.context, "登录失败");
		}

	}

}
