/*
 * Receives the QQ SDK login result: on completion it reads the access token and openid from the
 * returned JSON and sends them to the app's qqLogin request, whose reply QqLoginCallback handles.
 * Cancel and error only print.
 */
package com.teldelor.ui.view;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.teldelor.TeldeLorApplication;

import org.json.JSONException;
import org.json.JSONObject;

class TencentLoginListener implements IUiListener {

	final PopupDialog owner;
	
	TencentLoginListener(PopupDialog dialog){
		this.owner=dialog;
	}
	
	@Override
	public void onCancel() {
		System.out.println("onCancel");

	}

	@Override
	public void onError(UiError arg0) {
		System.out.println("onError");

	}

	@Override
	public void onComplete(Object arg0) {
		System.out.println("onComplete");
		try {
			// A reply missing either key throws JSONException, which is only logged, so no login
			// request is made.
			JSONObject object = new JSONObject(arg0.toString());
			TeldeLorApplication.getInstance().getNetApi().qqLogin(object.getString("access_token"), object.getString("openid"), new QqLoginCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
