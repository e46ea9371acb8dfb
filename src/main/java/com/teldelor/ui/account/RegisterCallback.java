/*
 * Handles the registration reply for AvatarFragment. An "r" of "1" shows a success toast, then
 * calls submitProfile with the view given at construction. Any other "r" shows an error toast, and
 * an HTTP failure shows a failure toast. A reply that is not JSON, or has no "r", is only printed.
 */
package com.teldelor.ui.account;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback extends RequestCallBack<String> {
	final AvatarFragment fragment;

	RegisterCallback(AvatarFragment avatarFragment, View view) {
		fragment = avatarFragment;
		this.view = view;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		LocationUtils.showToast(fragment.getActivity(),"失败");

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject json=null;
		try {
			json = new JSONObject(responseInfo.result);
			String r=json.getString("r");
			if(r.equals("1")){
				LocationUtils.showToast(fragment.getActivity(),"注册成功");
				fragment.submitProfile(view);
			}else{
				LocationUtils.showToast(fragment.getActivity(),"用户名或密码错误");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The clicked view, handed on to submitProfile after a successful registration.
	 */
	private final View view;
}
