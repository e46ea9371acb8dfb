/*
 * Handles the reply to ChangePasswordFragment's request. An "r" of "1" shows a success toast and
 * finishes the host activity; "-1" shows a wrong-password toast and clears both fields. Other
 * codes, replies that are not JSON, and HTTP failures show nothing.
 */
package com.teldelor.ui.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordChangeCallback extends RequestCallBack<String> {
	PasswordChangeCallback(ChangePasswordFragment changePasswordFragment) {
		fragment = changePasswordFragment;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject json;
		try {
			json = new JSONObject(responseInfo.result);
			if(json.getString("r").equals("1")){
				LocationUtils.showToast(fragment.getActivity(),"密码修改成功");
				fragment.getActivity().finish();
			}else if(json.getString("r").equals("-1")){
				LocationUtils.showToast(fragment.getActivity(),"您输入的密码有误，请重新输入");
				fragment.oldPassword.setText("");
				fragment.newPassword.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Used to show toasts, to finish the host activity and to clear the input fields.
	 */
	final ChangePasswordFragment fragment;
}
