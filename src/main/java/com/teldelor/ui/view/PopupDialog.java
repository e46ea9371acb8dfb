/*
 * Social sign-in dialog offering QQ, WeChat and Weibo login. show builds and sizes the window and
 * wires the buttons, and each click starts the chosen SDK's login, whose results reach listener
 * classes that use this dialog's context. The newest instance is kept in a static field so that
 * other code can reach the Tencent and SsoHandler objects, which are created on the first click.
 * QQ and Weibo login cast the context to an Activity.
 */
package com.teldelor.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.util.AppConstants;
import com.teldelor.util.LocationUtils;

public class PopupDialog implements View.OnClickListener {

	Context context;

	private AlertDialog dialog;
	private View qqButton;
	private View weiboButton;
	private View wechatButton;
	private View cancelButton;
	private Window window;

	private Tencent tencent;

	private SsoHandler ssoHandler;
	private WeiboLoginAuthCallback weiboListener = new WeiboLoginAuthCallback(this);
	private AuthInfo authInfo;
	
	/**
	 * Each constructor call overwrites this, so getInstance returns the newest dialog, or null
	 * before any has been made.
	 */
	private static PopupDialog instance=null;

	public PopupDialog(Context context) {
		this.context = context;
		instance=this;
	}
	
	public static PopupDialog getInstance(){
		return instance;
	}

	private void bindButtons() {
		qqButton = window.findViewById(R.id.qqLoginButton);
		wechatButton = window.findViewById(R.id.wechatLoginButton);
		weiboButton = window.findViewById(R.id.weiboLoginButton);
		qqButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		// The sign-in prompt view is made visible once the buttons are wired.
		window.findViewById(R.id.socialLoginPrompt).setVisibility(View.VISIBLE);
	}

	public SsoHandler getSsoHandler() {
		return ssoHandler;
	}

	public Tencent getTencent() {
		return tencent;
	}

	public void show() {
		if (context != null) {
			dialog = new AlertDialog.Builder(this.context).create();
			dialog.setCanceledOnTouchOutside(true);// 点击外部隐藏对话框
			dialog.show();
			// 设置大小
			dialog.getWindow()
					.setLayout(
							AppConstants.screenWidth
									- LocationUtils.dpToPx(context, 30),
							AppConstants.screenWidth - LocationUtils.dpToPx(
									context, 30) * 3 / 2);
			// Height subtracts dpToPx(30) * 3 / 2, i.e. 45 dp: screenWidth 1080 with 30 dp = 90
			// px gives 990 by 945.
			window = dialog.getWindow();
			// 设置窗口内容
			window.setContentView(R.layout.dialog_popup_signin_method);
			// The buttons exist only after setContentView, so binding has to follow it.
			cancelButton = window.findViewById(R.id.cancelButton);
			cancelButton.setOnClickListener(this);
			bindButtons();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == qqButton) {
			// Taps that LocationUtils reports as rapid are ignored.
			if (!LocationUtils.isRapidClick()) {
				if (tencent == null)
					tencent = Tencent.createInstance(
							"YOUR_QQ_APP_ID", context);
				
				// Login starts only when there is no valid session; with a valid session the tap
				// does nothing.
				if (!tencent.isSessionValid()) {
					tencent.login((Activity) context, "",
							new TencentLoginListener(this));
				}
			}
		} else if (v == wechatButton){
			if (!LocationUtils.isRapidClick()) {
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo_test";
				// The WeChat request goes through the application's shared API object rather than
				// through this dialog.
				TeldeLorApplication.getInstance().getWxApi().sendReq(req);
			}
		}else if (v == weiboButton) {
			if (!LocationUtils.isRapidClick()) {
				// The auth info and handler are built on the first tap and reused afterwards.
				if (ssoHandler == null) {
					authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY",
							"http://www.app.example/", "");
					ssoHandler = new SsoHandler((Activity) context, authInfo);
				}
				if (ssoHandler != null)
					ssoHandler.authorize(weiboListener);
			}
		} else if (v == cancelButton)
			dialog.dismiss();

	}
}
