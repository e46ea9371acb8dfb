/*
 * Final step of password recovery: the user types a new password and submits it for the phone
 * number that ForgotPasswordFragment stored on the host activity. A submit click checks the
 * network and the password, then calls resetPassword with a ResetPasswordCallback that holds the
 * clicked view. The checkbox masks or shows the field through ResetPasswordVisibilityListener.
 */
package com.teldelor.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;
import com.teldelor.location.NetApiClient;

public class ResetPasswordFragment extends BaseFragment {
	/**
	 * Package-private because ResetPasswordCallback calls putAwayKeyboard on it after a successful
	 * reset.
	 */
	Login_Register_Resetpwd_Activity activity;
	/** The new password. */
	@ViewInject(R.id.password_input_password)
	EditText passwordInput;

	@ViewInject(R.id.password_submit_button)
	private Button submitButton;

	@ViewInject(R.id.password_visibility_toggle)
	private CheckBox passwordToggle;

	private void setupListeners() {
		passwordToggle.setOnCheckedChangeListener(new ResetPasswordVisibilityListener(this));
	}

	@OnClick(R.id.password_submit_button)
	private void onSubmitClick(View v) {
		// If either check fails, no request is sent.
		if (activity.isNetworkAvailable() && activity.isValidPassword(passwordInput.getText().toString())) {
			requestResetPassword(v);
		}
	}

	private void requestResetPassword(View v) {
		NetApiClient client = new NetApiClient(getActivity());
		RequestCallBack<String> requestCallback = new ResetPasswordCallback(this, v);
		// This fragment never sets the phone number, so getUserPhone must already hold the one
		// stored in the previous step.
		client.resetPassword(activity.getUserPhone(), passwordInput.getText().toString(), requestCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.reset_password, container, false);
		// Injection must come before setupListeners, which uses the injected checkbox.
		ViewUtils.inject(this, view);
		activity = (Login_Register_Resetpwd_Activity) getActivity();
		setupListeners();
		return view;
	}
}
