package com.teldelor.ui.view;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;

/**
 * A failed request is ignored without a message; the result is handled with PopupDialog's context.
 */
class QqLoginCallback extends RequestCallBack<String> {
	
	final TencentLoginListener owner;

	QqLoginCallback(TencentLoginListener listener) {
		this.owner = listener;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		try {
			// owner.owner is the PopupDialog, whose context handles the login.
			LocationUtils.handleLogin(owner.owner.context, arg0.result, "", true);
		} catch (DbException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
