/*
 * Login screen hosted in Login_Register_Resetpwd_Activity. It checks network, phone length and a
 * non-empty password, then sends the login through NetApiClient with a LoginCallback that reads
 * phoneField again when the reply arrives. Links replace this fragment in R.id.mainlayout with the
 * register or forgot-password fragment, or show the agreement popup. host is set in onCreateView,
 * so the click handlers and onResume depend on the view having been created first.
 */
package com.teldelor.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;
import com.teldelor.location.NetApiClient;
import com.teldelor.ui.view.PopupDialog;
import com.teldelor.util.LocationUtils;

/** 登录界面*/
public class LoginFragment extends BaseFragment {
	
	@ViewInject(R.id.button_login)
	private Button loginButton;
	@ViewInject(R.id.register_text) 
	private TextView registerLink;
	@ViewInject(R.id.phone_edittext)
	EditText phoneField;
	@ViewInject(R.id.password_edittext)
	EditText passwordField;
	@ViewInject(R.id.forgot_pw_text) 
	private TextView forgotLink;
	@ViewInject(R.id.agreement_text) 
	private TextView agreementLink;
	@ViewInject(R.id.checkBox) 
	private CheckBox passwordToggle;
	
	Login_Register_Resetpwd_Activity host;
	
	private View rootView;
	
	private void bindPasswordToggle() {
		passwordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
	}
	
	@OnClick(R.id.agreement_text)
	private void openAgreement(View view) {
		new PopupDialog(getActivity()).show();
	}
	
	@OnClick(R.id.button_login)
	private void onLoginClick(View view){
		if(!host.isNetworkAvailable())
			return;
		// Only a minimum length of 10 is checked. For example, "123456789" is rejected here, while
		// any text of 10 or more characters goes on to the password check.
		if(phoneField.getText().length()<10) {
			LocationUtils.showToast(getActivity(), "用户名不正确");
			return;
		}
		// attemptLogin is reached only with network, a phone of at least 10 characters and a
		// password of at least one character.
		if(passwordField.getText().length()<1){
			LocationUtils.showToast(getActivity(), "密码不能为空");
			return;
		}
		else
			attemptLogin(view);
	}
	
	private void attemptLogin(View view){
		NetApiClient request = new NetApiClient(getActivity());
		LoginCallback callback = new LoginCallback(this, view);
		// A false return from login is reported at once as bad credentials, before any reply. A
		// true return leaves the outcome to LoginCallback.
		if(!request.login(phoneField.getText().toString(), passwordField.getText().toString(), callback)){
			LocationUtils.showToast(getActivity(), "用户名或密码错误");
		}
	}
	
	@OnClick(R.id.register_text)
	private void openRegister(View view) {
		// Replaces whatever fills R.id.mainlayout, and the transaction is not added to the back
		// stack.
		RegisterFragment get=new RegisterFragment();
		getFragmentManager().beginTransaction()
		.replace(R.id.mainlayout,get).commit();
	}

	@OnClick(R.id.forgot_pw_text)
	private void openForgotPassword(View view) {
		ForgotPasswordFragment get = new ForgotPasswordFragment();
		getFragmentManager().beginTransaction()
		.replace(R.id.mainlayout,get).commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_login, container, false);	
		ViewUtils.inject(this,rootView);
		host=(Login_Register_Resetpwd_Activity)getActivity();
		bindPasswordToggle();
		return rootView;
	}
	
	@Override
	public void onResume() {
		// The title is pushed to the host on every resume, so coming back to this screen restores
		// "登  录" after other screens have changed it.
		host.broadcastTitle("登  录");
		super.onResume();
	}
}
