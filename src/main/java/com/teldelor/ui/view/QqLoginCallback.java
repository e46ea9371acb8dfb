package com.teldelor.ui.view;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;

/**
 * A failed request, or a reply that cannot be handled, shows the login failure; the result is
 * handled with PopupDialog's context.
 */
class QqLoginCallback extends RequestCallBack<String> {
	
	final TencentLoginListener owner;

	QqLoginCallback(TencentLoginListener listener) {
		this.owner = listener;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		LocationUtils.showToast(owner.owner.context, "登录失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		try {
			// owner.owner is the PopupDialog, whose context handles the login.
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
