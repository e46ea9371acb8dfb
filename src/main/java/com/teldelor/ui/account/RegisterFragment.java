/*
 * First registration step: the user enters a phone number, asks for an SMS code, then submits it,
 * and a verified code replaces this fragment with AvatarFragment. Sending a code stores the phone
 * on host, greys out the send button and broadcasts command 288. The host's reclockAction
 * broadcasts reach a RegisterCountdownReceiver that drives the countdown. Verification and the
 * avatar step both use the phone stored on host, not the field's current text.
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;
import com.teldelor.location.NetApiClient;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {

	@ViewInject(R.id.code_button)TextView sendCodeButton;
	@ViewInject(R.id.button_register) private Button registerButton;
	@ViewInject(R.id.register_phone_edittext)EditText phoneField;
	@ViewInject(R.id.code_editText) private EditText codeField;
	private NetApiClient requestHelper;
	private RegisterCountdownReceiver countdownReceiver;
	
	Login_Register_Resetpwd_Activity host;
	
	/**
	 * Listens for reclockAction broadcasts that drive the send-code countdown. A new receiver is
	 * registered on the activity each time the view is created, and unregistered in onDestroyView.
	 */
	private void registerCountdownReceiver() {
		countdownReceiver = new RegisterCountdownReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Login_Register_Resetpwd_Activity.reclockAction);
		getActivity().registerReceiver(countdownReceiver, intentFilter);
	}
	
	@OnClick(R.id.code_button)
	private void sendCode(View view){
		if(host.isNetworkAvailable() && host.isValidPhone(phoneField.getText().toString())){
			// Saved before the request, so verifyCode and AvatarFragment read this number even if
			// the field is edited afterwards.
			host.setUserPhone(phoneField.getText().toString());
			requestSmsCode();
			disableSendCode();
			// The button is disabled before any reply. handleSendCodeResponse later broadcasts 289
			// whenever "r" is not "1".
			host.broadcastCommand(288);
		}
	}

	
	/**
	 * Maps the send-code reply field "r": "1" means the SMS was sent, and "2" means the number
	 * already exists. Any other value shows the fallback toast, and both non-"1" cases broadcast
	 * 289. A missing "r" throws JSONException to SendSmsCallback.
	 */
	void handleSendCodeResponse(JSONObject json)
			throws JSONException {
		if(json.getString("r").equals("1")){
			LocationUtils.showToast(getActivity(), "验证码已发送至手机短信");
		}else if(json.getString("r").equals("2")){
			LocationUtils.showToast(getActivity(), "手机号已经存在");
			host.broadcastCommand(289);
		}else{
			LocationUtils.showToast(getActivity(), "手机号正确");
			host.broadcastCommand(289);
		}
	}
	
	private void addPhoneWatcher(){
		phoneField.addTextChangedListener(new PhoneLengthWatcher(this));
	}
		
	@OnClick(R.id.button_register)
	private void onRegisterClick(View view){
		if(!host.isNetworkAvailable())
			return;
		// Only an empty code is rejected here; the code's content is checked by the server in
		// verifyCode.
		if(codeField.getText().length()<1){
		LocationUtils.showToast(getActivity(), "请输入验证码");
		return;
		}
			verifyCode(view);		
	}
	
	
	/**
	 * 处理验证请求响应
	 * @param json
	 * @return 通过验证则返回true
	 * @throws JSONException
	 */
	boolean handleVerifyResponse(JSONObject json) throws JSONException {
		boolean passed = false;
		// Only "1" moves on to AvatarFragment. "2" is reported as a timed-out code and any other
		// value as a wrong code, and both leave the user on this screen.
		if (json.getString("r").equals("1")) {
			AvatarFragment get=new AvatarFragment();
			getFragmentManager().beginTransaction()
				.replace(R.id.mainlayout, get).commit();		
			passed = true;
		} else if (json.getString("r").equals("2")) {
			LocationUtils.showToast(getActivity(), "验证码超时");
		}else {
			LocationUtils.showToast(getActivity(), "验证码不正确");		
		}
		
		return passed;
	}
	
	/**
	 * The clickable flag, background and text colour change together, so the button both ignores
	 * taps and looks disabled. enableSendCode reverses all three.
	 */
	final void disableSendCode() {
		sendCodeButton.setClickable(false);
		sendCodeButton.setBackgroundResource(R.drawable.code_button_disabled);
		sendCodeButton.setTextColor(0xFFcbcbcb);
	}
	
	private void verifyCode(View view) {
		RegisterVerifyCodeCallback callback = new RegisterVerifyCodeCallback(this, view);
		// Uses the number saved by the last sendCode on this host, so a code can be checked
		// against a phone only after a send has stored it.
		requestHelper.validateCode(host.getUserPhone(),
				codeField.getText().toString(), callback);
	}
	
	final void enableSendCode() {
		sendCodeButton.setClickable(true);
		sendCodeButton.setBackgroundResource(R.drawable.code_button_selector);
		sendCodeButton.setTextColor(0xFF999999);		
	}
	
	private void requestSmsCode(){
		SendSmsCallback callback = new SendSmsCallback(this);
		requestHelper.preregister(phoneField.getText().toString(), callback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_register, container, false);
		ViewUtils.inject(this,view);	
		host=(Login_Register_Resetpwd_Activity)getActivity();
		requestHelper = new NetApiClient(getActivity());
		addPhoneWatcher();
		registerCountdownReceiver();
		return view;
	}
	
	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(countdownReceiver);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		host.broadcastTitle("注册");
	}
}
