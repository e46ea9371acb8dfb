package com.teldelor.ui.account;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only a reply whose "r" is "1" counts as a changed password; any other reply, or one that is not
 * JSON, shows the failure message.
 */
class ResetPasswordCallback extends RequestCallBack<String> {
	final ResetPasswordFragment fragment;

	ResetPasswordCallback(ResetPasswordFragment resetPasswordFragment, View view) {
		fragment = resetPasswordFragment;
		this.view = view;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// Only transport failures reach here.
		LocationUtils.showToast(fragment.getActivity(),"密码修改失败");

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			if (new JSONObject(responseInfo.result).getString("r").equals("1")) {
				LocationUtils.showToast(fragment.getActivity(),"密码修改成功");
				fragment.activity.putAwayKeyboard(view);
			} else {
				LocationUtils.showToast(fragment.getActivity(),"密码修改失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LocationUtils.showToast(fragment.getActivity(),"密码修改失败");
		}
	}

	private final View view;
}
