/*
 * Drives the first step of password recovery: the user enters a phone number, asks for an SMS
 * code, then submits that code. A send-code click stores the phone number on the activity, calls
 * preresetPassword with a SendCodeCallback, greys out the send-code view and broadcasts command
 * 288. The countdown receiver listens for reclockAction for as long as the view exists. A next
 * click calls validateCode with a ForgotPasswordVerifyCodeCallback, and a reply of "1" swaps in
 * ResetPasswordFragment, which reads the same stored phone number.
 */
package com.teldelor.ui.account;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;
import com.teldelor.location.NetApiClient;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordFragment extends BaseFragment {

	/**
	 * Host activity, cast in onCreateView; it holds the phone number that ResetPasswordFragment
	 * reads later.
	 */
	Login_Register_Resetpwd_Activity activity;
	/**
	 * Built once per view and used only for send-code requests; requestVerifyCode creates its own
	 * client.
	 */
	private NetApiClient requestHelper;

	@ViewInject(R.id.forgot_password_input_phone)
	private EditText phoneInput;
	@ViewInject(R.id.forgot_password_input_code)
	private EditText codeInput;
	/**
	 * Its clickable state, background and text color are switched by disableSendCodeButton and
	 * enableSendCodeButton.
	 */
	@ViewInject(R.id.forgot_password_code_view)
	TextView sendCodeView;
	@ViewInject(R.id.forgot_password_next_button)
	private Button nextButton;
	/**
	 * Kept so that onDestroyView can unregister the same instance that was registered.
	 */
	private ForgotPasswordCountdownReceiver countdownReceiver;

	/**
	 * Listens for reclockAction countdown ticks. It is registered on the activity with the view,
	 * and unregistered in onDestroyView.
	 */
	private void registerCountdownReceiver() {
		countdownReceiver = new ForgotPasswordCountdownReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Login_Register_Resetpwd_Activity.reclockAction);
		getActivity().registerReceiver(countdownReceiver, filter);
	}

	@OnClick(R.id.forgot_password_code_view)
	private void onSendCodeClick(View v) {

		// The phone number is stored on the activity before the request, because requestSendCode
		// reads it back from there.
		if (activity.isNetworkAvailable() && activity.isValidPhone(phoneInput.getText().toString())) {
			activity.setUserPhone(phoneInput.getText().toString());
			requestSendCode();
			// Disabled at once rather than on the reply. ForgotPasswordCountdownReceiver re-enables
			// it when a tick carries -1.
			disableSendCodeButton();
			activity.broadcastCommand(288);
		}
	}

	/**
	 * Called by SendCodeCallback with the parsed reply. Any "r" other than "1" or "2" shows
	 * nothing. A reply without "r" throws a JSONException up to the caller.
	 */
	void handleSendCodeResponse(JSONObject json) throws JSONException {
		if (json.getString("r").equals("1")) {
			LocationUtils.showToast(getActivity(), "验证码已发送至手机短信");
		} else if (json.getString("r").equals("2")) {
			LocationUtils.showToast(getActivity(), "手机号不存在");
			activity.broadcastCommand(289);
		}
	}

	/**
	 * Stops clicks and applies the unclickable background; the colors are ARGB values with full
	 * alpha.
	 */
	final void disableSendCodeButton() {
		sendCodeView.setClickable(false);
		sendCodeView.setBackgroundResource(R.drawable.clock_unclickable_bg);
		sendCodeView.setTextColor(0xffcbcbcb);
	}

	@OnClick(R.id.forgot_password_next_button)
	private void onNextClick(View v) {
		if (activity.isNetworkAvailable()) {
			// Only the length is checked here. For example, a 10-character entry shows the toast
			// and sends nothing.
			if(phoneInput.length()!=11){
				LocationUtils.showToast(getActivity(), "手机号不正确");
			}else{
				activity.setUserPhone(phoneInput.getText().toString());
				// The clicked view is passed along so that the verify callback can hide the
				// keyboard with it.
				requestVerifyCode(v);
			}
		}
	}

	/**
	 * Returns true only when the reset screen was swapped in. ForgotPasswordVerifyCodeCallback
	 * hides the keyboard only in that case.
	 */
	boolean handleVerifyResponse(JSONObject json) throws JSONException {
		if (json.getString("r").equals("1")) {
			ResetPasswordFragment bfrag = new ResetPasswordFragment();
			this.getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, bfrag).commit();
			return true;
		} else if (json.getString("r").equals("2")) {
			LocationUtils.showToast(getActivity(), "验证码不正确");
		}

		return false;
	}

	/**
	 * Reverses disableSendCodeButton, restoring clicks, the normal background and the darker grey
	 * text.
	 */
	final void enableSendCodeButton() {
		sendCodeView.setClickable(true);
		sendCodeView.setBackgroundResource(R.drawable.clock_bg);
		sendCodeView.setTextColor(0xff999999);
	}

	private void requestVerifyCode(View v) {
		NetApiClient client = new NetApiClient(getActivity());
		RequestCallBack<String> requestCallback = new ForgotPasswordVerifyCodeCallback(this, v);
		// Uses the phone number last stored on the activity and the code exactly as typed, even
		// when it is empty.
		client.validateCode(activity.getUserPhone(), codeInput.getText().toString(), requestCallback);
	}

	private void requestSendCode() {
		RequestCallBack<String> requestCallback = new SendCodeCallback(this);
		requestHelper.preresetPassword(activity.getUserPhone(), requestCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.forgot_password, container, false);
		ViewUtils.inject(this, view);
		activity = (Login_Register_Resetpwd_Activity) getActivity();
		requestHelper = new NetApiClient(getActivity());

		registerCountdownReceiver();

		return view;
	}

	@Override
	public void onDestroyView() {
		// Unregisters before calling super while getActivity() still returns the host; this pairs
		// with registerCountdownReceiver in onCreateView.
		getActivity().unregisterReceiver(countdownReceiver);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.broadcastTitle("找回密码");
	}

}
