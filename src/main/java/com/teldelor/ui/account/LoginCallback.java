/*
 * Handles the login reply for LoginFragment. A JSON body whose "r" field equals "1" counts as
 * success: the keyboard is hidden, the login is stored through LocationUtils.handleLogin with the
 * typed phone, and YSMainActivity opens with a slide transition. Any other "r" value shows a
 * wrong-credentials toast. An HTTP failure and a database error both show a login-failed toast,
 * while an unparseable body is only printed.
 */
package com.teldelor.ui.account;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.R;
import com.teldelor.activity.YSMainActivity;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**登录接口回调*/
class LoginCallback extends RequestCallBack<String>{

	final LoginFragment fragment;
	private final View anchorView;

	LoginCallback(LoginFragment fragment, View view){
		this.fragment=fragment;
		anchorView = view;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LocationUtils.showToast(fragment.getActivity(), "登录失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			JSONObject json = new JSONObject(info.result);
			// If "r" is missing, getString throws JSONException, which ends in the printStackTrace
			// branch, so the user sees no toast.
			if(json.getString("r").equals("1")){
				fragment.host.putAwayKeyboard(anchorView);
				LocationUtils.handleLogin(
						fragment.getActivity(), info.result,
						fragment.phoneField.getText().toString(), false);
				Intent intent = new Intent(fragment.getActivity(),YSMainActivity.class);
				fragment.startActivity(intent);
				fragment.getActivity().overridePendingTransition(R.anim.new_right, R.anim.new_left);
			}else {
				LocationUtils.showToast(fragment.getActivity(), "用户名或密码错误");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (DbException e) {
			LocationUtils.showToast(fragment.getActivity(), "登录失败");
		}	
	}
	
}
