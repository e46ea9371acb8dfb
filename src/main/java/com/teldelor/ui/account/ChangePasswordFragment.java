/*
 * Lets a signed-in user change their password. onCreateView inflates the layout, injects the
 * fields through xUtils, caches the host activity and the database, and attaches the two masking
 * listeners. A click on the submit button checks the input, then sends the stored phone number,
 * the old password and the new password through NetApiClient. PasswordChangeCallback handles the
 * reply. onCreateView must run before any click or onResume, because it sets parentActivity and
 * dataStore.
 */
package com.teldelor.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseFragment;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;
import com.teldelor.bean.User;
import com.teldelor.location.NetApiClient;
import com.teldelor.ui.home.SharedPages;
import com.teldelor.util.LocationUtils;

public class ChangePasswordFragment extends BaseFragment {
	/**
	 * Package-private so that OldPasswordVisibilityListener and PasswordChangeCallback can read
	 * and clear it.
	 */
	@ViewInject(R.id.change_password__input_old)
	EditText oldPassword;
	/**
	 * Package-private so that NewPasswordVisibilityListener and PasswordChangeCallback can reach
	 * it.
	 */
	@ViewInject(R.id.change_password_input_new)
	EditText newPassword;
	@ViewInject(R.id.change_password_button)
	private Button submitButton;

	/**
	 * Set in onCreateView by casting getActivity(), so the cast fails with a ClassCastException
	 * under any other host activity.
	 */
	private Login_Register_Resetpwd_Activity parentActivity;
	/**
	 * Local database, used to look up the phone number of the current user.
	 */
	private DbUtils dataStore;

    @ViewInject(R.id.change_password_oldpassword_visibility_toggle)
    private CheckBox oldPasswordToggle;
    @ViewInject(R.id.change_password_newpassword_visibility_toggle)
    private CheckBox newPasswordToggle;

	
	public ChangePasswordFragment() {
		super();
		// Each construction overwrites SharedPages.changePasswordPage, so it points at the
		// latest instance.
		SharedPages.changePasswordPage=this;
	}

	private void setupListeners() {
        oldPasswordToggle.setOnCheckedChangeListener(new OldPasswordVisibilityListener(this));
        newPasswordToggle.setOnCheckedChangeListener(new NewPasswordVisibilityListener(this));
	}

	@OnClick(R.id.change_password_button)
	private void submitNewPassword(View v){
		// Both the network check and the new-password check must pass; if either fails, the click
		// does nothing further here.
		if((parentActivity.isNetworkAvailable() && parentActivity.isValidPassword(newPassword.getText().toString()))){
			NetApiClient client=new NetApiClient(parentActivity);
			RequestCallBack<String> call=new PasswordChangeCallback(this);


			// The empty-field checks and the same-password check each show a toast and return
			// before any request is sent.
			if (oldPassword.length()==0) {
				LocationUtils.showToast(getActivity(),"旧密码不能为空");
				return;
			}

			if (newPassword.length()==0) {
				LocationUtils.showToast(getActivity(),"新密码不能为空");
				return;
			}
			if(newPassword.getText().toString().equals(oldPassword.getText().toString())){
				LocationUtils.showToast(getActivity(),"新旧密码相同，无需修改");
				return;
			}
			if(!parentActivity.isValidPassword(newPassword.getText().toString())) return;
			try {
				// The phone number comes from the stored User row for the current uid. A
				// DbException is only printed, so no request goes out.
				client.changePassword(dataStore.findById(User.class, TeldeLorApplication.getInstance().getCurrentUser().getUid()).getPhone(), oldPassword.getText().toString(), newPassword.getText().toString(),call);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.change_password, container,false);
		// Injection must come before setupListeners, which uses the injected checkboxes.
		ViewUtils.inject(this,view);
		parentActivity = (Login_Register_Resetpwd_Activity) getActivity();
		dataStore = TeldeLorApplication.getInstance().getDbUtils();
		setupListeners();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Sent on each resume, so the title is restored when the user returns to this page.
		parentActivity.broadcastTitle("重新设置密码");
	}
}
