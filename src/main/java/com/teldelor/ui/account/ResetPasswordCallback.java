package com.teldelor.ui.account;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.util.LocationUtils;

/**
 * Any HTTP success counts as a changed password. The reply body is never read, so its contents do
 * not change the message.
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

		LocationUtils.showToast(fragment.getActivity(),"密码修改成功");
			fragment.activity.putAwayKeyboard(view);

	}

	private final View view;
}
