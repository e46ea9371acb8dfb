/*
 * Home-page panel for a signed-out user. Its login button opens Login_Register_Resetpwd_Activity
 * with loginCmd in the "cmd" extra, and a text link opens SetUpActivity through SetUpNavListener.
 */
package com.teldelor.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.R;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;

public class LoginEntryFragment extends Fragment {
	
	@ViewInject(R.id.login_button) private Button loginButton;
	/**
	 * Has no injection annotation, so onCreateView looks it up by hand after ViewUtils.inject and
	 * attaches the click listener there.
	 */
	private TextView settingsLink;
	
	public LoginEntryFragment() {
	}

	@OnClick(R.id.login_button)
	private void openLogin(View view) {
		Intent login = new Intent(getActivity(), Login_Register_Resetpwd_Activity.class);
		Bundle b = new Bundle();
		b.putString("cmd", Login_Register_Resetpwd_Activity.loginCmd);
		login.putExtras(b);
		getActivity().startActivity(login);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_login_layout, container,
				false);
		ViewUtils.inject(this, view);
		settingsLink = (TextView) view.findViewById(R.id.nicknameSettingsLink);
		settingsLink.setOnClickListener(new SetUpNavListener(this));
		return view;
	}
	
}
