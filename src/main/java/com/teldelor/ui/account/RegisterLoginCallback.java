/*
 * Finishes registration by logging in automatically from AvatarFragment's screen. A reply whose
 * "r" is "1" goes on to LocationUtils.handleLogin. A network failure, any other "r", or a
 * DbException shows the "请返回登录" toast.
 */
package com.teldelor.ui.account;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login request sent after registration. On "r" equal to "1" it hides the keyboard,
 * then logs in with the host's stored phone.
 */
class RegisterLoginCallback extends RequestCallBack<String> {
	final AvatarFragment fragment;

	RegisterLoginCallback(AvatarFragment avatarFragment, View view) {
		fragment = avatarFragment;
		this.view = view;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// A network failure shows the same toast as a refused login.
		LocationUtils.showToast(fragment.getActivity(), "请返回登录");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject json=null;
		// A JSONException leaves the screen unchanged with no message; a DbException from
		// handleLogin asks the user to log in again.
		try {
			json = new JSONObject(responseInfo.result);
			// getString throws JSONException when "r" is absent, which lands in the silent catch
			// rather than the toast branch.
			String r=json.getString("r");
			if(r.equals("1")){
				// The keyboard is hidden before handleLogin runs, so it is already gone if
				// handleLogin throws.
				fragment.host.putAwayKeyboard(view);
				// Hands over the raw response text rather than the parsed object.
				LocationUtils.handleLogin(fragment.getActivity(), responseInfo.result, fragment.host.getUserPhone(), false);
			}else{
				LocationUtils.showToast(fragment.getActivity(), "请返回登录");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (DbException e) {
			LocationUtils.showToast(fragment.getActivity(), "请返回登录");
		}

	}

	private final View view;
}
