/*
 * Hosts the account screens. On creation it reads the "cmd" extra and places either the login or
 * the password-change fragment in content_layout, and it registers a LoginTitleReceiver for
 * titleAction broadcasts until onDestroy. Its public helpers check phone numbers, passwords and
 * network state, showing a toast on failure, and send title or reclock broadcasts limited to this
 * app's package. hostActivity is set in onCreate, so those helpers need onCreate to have run
 * first.
 */
package com.teldelor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldelor.BaseActivity;
import com.teldelor.R;
import com.teldelor.ui.account.ChangePasswordFragment;
import com.teldelor.ui.account.LoginFragment;
import com.teldelor.ui.view.PopupDialog;
import com.teldelor.util.AppConstants;
import com.teldelor.util.LocationUtils;

@ContentView(R.layout.login_action)
public class Login_Register_Resetpwd_Activity extends BaseActivity {

	@ViewInject(R.id.content_layout)
	private LinearLayout contentLayout;
	@ViewInject(R.id.action_button)
	private TextView actionButton;
	@ViewInject(R.id.action_text)
	TextView  actionText;
	
	public static String resetPwdCmd = "ResetPWD";    //  修改密码
	public static String loginCmd    = "LOGIN";
	public static String reclockAction= "com.teldelor.ui.user.register_login_resetpwd.reclock";
	public static String titleAction = "com.teldelor.ui.user.register_login_resetpwd.tittle";
	private Activity hostActivity;
	private String userPhone;	
	private LoginTitleReceiver titleReceiver;

	
	/**
	 * Hides the keyboard first. If the action label equals either of the two literals compared
	 * below, the screen closes; any other label swaps in a new LoginFragment.
	 */
	@OnClick(R.id.action_button)
	private void onActionClicked(View view) {
		putAwayKeyboard(view);		
		String sSet =actionText.getText().toString();
		if(sSet.equals("重新设置密码")|| sSet.equals("登  录")){
			finish();
		}else{
			showLoginFragment();
		}
	}
	
	private void handleCommand() {
		// The launching intent must carry extras with a "cmd" string, or these calls throw
		// NullPointerException. A cmd matching neither constant leaves content_layout empty.
		Bundle bundle = this.getIntent().getExtras();
		String cmd = bundle.getString("cmd");
		if(cmd.equals(loginCmd))
			showLoginFragment();
		if( cmd.equals(resetPwdCmd))
			showResetFragment();
	}

	/**
	 * replace removes whatever fragment content_layout holds, so repeated calls never stack
	 * screens.
	 */
	private void showResetFragment() {
		ChangePasswordFragment fragment = new ChangePasswordFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.content_layout, fragment).commit();
	}
	// 注册title接收广播
    private void registerTitleReceiver(){
		// The instance is kept in titleReceiver so that onDestroy can unregister the same object.
		titleReceiver =new LoginTitleReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(titleAction);
		this.registerReceiver(titleReceiver, filter);
    }	
	private void showLoginFragment() {
		LoginFragment fragment = new LoginFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.content_layout, fragment).commit();
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	/**
	 * The int travels under the "cmd" extra, and setPackage keeps the broadcast inside this app.
	 * hostActivity is null before onCreate, so calling this earlier throws.
	 */
	public void broadcastCommand(int i) {
		Intent intent = new Intent();
		intent.setAction(reclockAction);
		intent.putExtra("cmd", i);
		intent.setPackage(hostActivity.getPackageName());
		hostActivity.sendBroadcast(intent);
	}
	/**
	 * Uses titleAction, the action that the receiver registered in onCreate filters for. The text
	 * travels under the extra key "tittle", spelled that way.
	 */
	public void broadcastTitle( String titles){
		Intent intent = new Intent();
		intent.putExtra("tittle", titles);
		intent.setAction(titleAction);
		intent.setPackage(hostActivity.getPackageName());
		hostActivity.sendBroadcast(intent);	
	}

	/**
	 * Accepts only lengths 6 to 12, made of letters and digits only, with at least one of each.
	 * Null fails without a toast. Character.isLetter also accepts non-Latin letters.
	 */
	public boolean isValidPassword(String password) {
		if (null == password) {
			return false;
		}
		int strlen = password.length();
		if (strlen < 6 || strlen > 12) {
			LocationUtils.showToast(hostActivity , "密码长度应在6~12个字符");
			return false;
		}

		char[] chars = password.toCharArray();
		boolean isAlpha = false;
		boolean isNumber = false;
		for (int i = 0; i < chars.length; i++) {
			if ((Character.isLetterOrDigit((chars[i])))) {
				if (Character.isLetter((chars[i])))
					isAlpha = true;
				if ((Character.isDigit((chars[i]))))
					isNumber = true;
			} else {
				LocationUtils.showToast(hostActivity, "密码只能包含数字与字母");
				// Clearing both flags sends the method to the silent false branch below, so only
				// this toast appears.
				isAlpha = false;
				isNumber = false;
				break;
			}
		}
		if (isAlpha == true && isNumber == true)
			return true;
		else {
			// Every letter or digit sets a flag, and the length is at least 6 here, so both flags
			// are false only after the break above, whose toast already showed. For example,
			// "abcdefg" leaves only isAlpha true and gets the mixed-content toast.
			if(isAlpha== false && isNumber==false)
				return false;
			else
				LocationUtils.showToast(hostActivity, "密码中需同时包含数字与字母");
		}
		return false;
	}

	
	/**
	 * Needs exactly 11 characters, each passing Character.isDigit, which also accepts non-ASCII
	 * digits. An empty or 10-digit string fails the length check with the 手机号不正确 toast.
	 */
	public  boolean isValidPhone(String phone){
		if(phone == null){
			LocationUtils.showToast(hostActivity, "手机号不能为空");
			return false;
		}
		if( phone.length()!= 11 ){
			LocationUtils.showToast(hostActivity , "手机号不正确");
			return false;
		}
		char[] chars = phone.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (!Character.isDigit(chars[i])) {
				LocationUtils.showToast(hostActivity, "手机号不正确");
				return false;
			}
		}
		return true;
	}
	
	public  boolean isValidCaptcha(String captcha){
		return false;
	}
	public boolean isNetworkAvailable(){
		// A networkType of 0 is the only case treated as no network.
		if(AppConstants.networkType == 0 ){
			LocationUtils.showToast(hostActivity, "当前没有可用网络！");
			return false;
		}
		return true;
	}


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 32973 goes to the SSO handler of the PopupDialog singleton when it has one.
    	// Code 11101 goes to Tencent.onActivityResultData with a null listener. Every code still
    	// reaches super afterwards.
    	if(requestCode == 32973) {
    		if( PopupDialog.getInstance().getSsoHandler() != null )
		     	PopupDialog.getInstance().getSsoHandler().authorizeCallBack(requestCode, resultCode, data );
    	}
    	else if(requestCode == 11101 && PopupDialog.getInstance().getTencent() != null){  //  QQ登录
    		PopupDialog.getInstance().getTencent();
    		com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, null);
    	}
		super.onActivityResult(requestCode, resultCode, data);
    }   
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection sets the layout that holds content_layout before handleCommand places a
		// fragment in it. hostActivity is set before any toasting helper can run.
		ViewUtils.inject(this);
		hostActivity = this;		
		handleCommand();
		registerTitleReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(titleReceiver);
		super.onDestroy();
	}
	/**
	 * 隐藏键盘
	 */
	public void putAwayKeyboard(View view) {
		// Hides the soft keyboard for the view's window, then blocks the calling thread for 100
		// ms. An interrupt is printed and otherwise ignored.
		InputMethodManager imm = (InputMethodManager) hostActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
