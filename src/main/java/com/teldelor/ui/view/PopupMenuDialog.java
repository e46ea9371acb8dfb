/*
 * A share dialog offering QQ, WeChat friends, WeChat Moments and Weibo. show() builds an
 * AlertDialog with the share layout and makes this object the click listener of the close button
 * and the platform buttons. onClick sends each tap, except those LocationUtils.isRapidClick()
 * rejects, to a method that builds that platform's message around shareUrl. Weibo needs a stored
 * valid token first: authorizeWeibo either shares directly or starts authorization through
 * WeiboAuthCallback, which stores the token for the next tap. SDK handles are created on first use
 * and kept in fields.
 */
package com.teldelor.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.social.weibo.auth.WeiboTokenStore;
import com.teldelor.util.AppConstants;
import com.teldelor.util.LocationUtils;

/**
 * 弹出菜单对话框
 * 
 */
public class PopupMenuDialog implements View.OnClickListener {
	Context context;
	/**
	 * The constructor sets this to the most recently built dialog, and getInstance returns it. It
	 * is null before any dialog is built.
	 */
	private static PopupMenuDialog instance = null;
	/**
	 * dialog and window are set only by show(), so bindButtons and the close click depend on
	 * show() having run with a non-null context.
	 */
	private AlertDialog dialog;
	private Window window;
	private View closeButton;

	private View qqButton;
	private View wechatFriendsButton;
	private View wechatTimelineButton;
	private View weiboButton;

	private SsoHandler ssoHandler;
 
	private IWeiboShareAPI weiboShareApi;
	private Tencent tencentApi;

	/**
	 * Link target used in the WeChat and QQ messages.
	 */
	private String shareUrl = "http://www.sharesite.example/";
	private AuthInfo authInfo;


	/**
	 * @param context
	 *            上下文, 用于生成实例时的环境判断, 可以为null
	 */
	public PopupMenuDialog(Context context) {
		this.context = context;
		instance = this;
	}

	/**
	 * 微信朋友分享
	 * 
	 * @param content
	 *            要分享的内容
	 */
	private void shareToWechat(String content, int flag) {
		// flag is the WeChat scene: callers pass 0 for the chat share and 1 for Moments. The
		// transaction is the current time in milliseconds, used as a request label.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "易瘦跑步";
		msg.description = content;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag;

		// Whenever sendReq returns false, whatever the cause, the user is told WeChat is not
		// installed.
		boolean result = TeldeLorApplication.getInstance().getWxApi().sendReq(req);
		if (!result) {
			LocationUtils.showToast(context, "您还没有安装微信");
		}
	}

	/**
	 * 微信朋友圈分享
	 */
	private void shareToWechatTimeline() {
		int wxSdkVersion = TeldeLorApplication.getInstance().getWxApi().getWXAppSupportAPI();
		// Sharing to Moments needs the installed WeChat to report a supported API level of at
		// least TIMELINE_SUPPORTED_VERSION. A lower value shows the same not-installed toast.
		if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
			shareToWechat("奔跑吧皮卡丘！", 1);
		} else {
			LocationUtils.showToast(context, "您还没有安装微信");
		}
	}

	/**
	 * Loaded from WeiboTokenStore in authorizeWeibo and replaced by WeiboAuthCallback after
	 * authorization. token holds its string for the share request.
	 */
	Oauth2AccessToken accessToken;
	private String token;

	/**
	 * 微博分享
	 * 
	 * @param text
	 *            是否分享文字
	 * @param image
	 *            是否分享图片
	 * @param video
	 *            是否分享视频
	 * @param webpage
	 *            是否分享网页
	 * @param music
	 *            是否分享音乐
	 * @param voice
	 *            是否分享声音
	 * 
	 */
	private void shareToWeibo(boolean text, boolean image, boolean video,boolean webpage, boolean music, boolean voice) {
		// 创建微博分享消息对象
		WeiboMultiMessage message = new WeiboMultiMessage();

		// 根据需求，添加文字、图片、第三方应用消息
		if (text) {
			message.textObject = buildWeiboText();
		}

		// 创建多媒体消息请求对象
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		// Only the text object is filled. The request uses the authInfo and token that
		// authorizeWeibo sets, so it must run after that method, and context must be an Activity
		// or the cast throws ClassCastException.
		request.multiMessage = message;

		// 执行分享请求
		weiboShareApi.sendRequest((Activity) context, request, authInfo, token,new ShareRequestCallback(this));
	}

	// 单例模式
	public static PopupMenuDialog getInstance() {
		return instance;
	}

	/**
	 * Needs window, so it works only after show() has set the content view.
	 */
	private void bindButtons() {
		qqButton = window.findViewById(R.id.share_qq_button);
		wechatFriendsButton = window.findViewById(R.id.share_wechat_friends_button);
		wechatTimelineButton = window.findViewById(R.id.share_wechat_timeline_button);
		weiboButton = window.findViewById(R.id.share_weibo_button);

		qqButton.setOnClickListener(this);
		wechatFriendsButton.setOnClickListener(this);
		wechatTimelineButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		
		// 微博按钮可见
		window.findViewById(R.id.weibo_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * 分享到QQ
	 */
	private void shareToQq() {
		// The Tencent handle is created once and reused. context must be an Activity for the share
		// call, and since no listener is passed, the QQ share's result is not reported here.
		if (tencentApi == null) {
			tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "易瘦跑步");
		params.putString("summary", "奔跑吧皮卡丘！");
		params.putString("targetUrl", shareUrl);
		tencentApi.shareToQQ((Activity) context, params, null);
	}

	/**
	 * 构建微博文字内容
	 * 
	 * @return
	 */
	private TextObject buildWeiboText() {
		TextObject text = new TextObject();
		text.text = "奔跑吧皮卡丘！";
		return text;
	}

	/**
	 * 新浪微博授权
	 */
	private void authorizeWeibo() {
		// AuthInfo and SsoHandler are built once, on the first Weibo tap, and reused after that.
		if (ssoHandler == null) {
			authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY","http://www.sharesite.example/", "");
			ssoHandler = new SsoHandler((Activity) context, authInfo);
		}

		accessToken = WeiboTokenStore.load(context);
		token = accessToken.getToken();
		// A non-empty token with a still-valid session registers the app with the Weibo client and
		// shares at once. Otherwise authorization starts and the share waits for a later tap.
		if (token != null && token.length() > 0&&accessToken.isSessionValid()) {
			// 创建微博 SDK 接口实例
			weiboShareApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
			// 注册第三方应用到微博客户端中
			weiboShareApi.registerApp();

			shareToWeibo(true, true, false, false, false, false);
		} else {
			ssoHandler.authorize(new WeiboAuthCallback(this));
		}
	}

	/**
	 * 显示分享对话框
	 */
	public void show() {
		// With a null context nothing is shown and dialog stays null.
		if (context != null) {
			dialog = (new AlertDialog.Builder(context)).create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			// Size is set after show(). With screenWidth 1080 and 30dp = 90px, this gives 990 ×
			// 945.
			dialog.getWindow().setLayout(AppConstants.screenWidth
					- LocationUtils.dpToPx(context, 30), AppConstants.screenWidth
					- LocationUtils.dpToPx(context, 30) * 3 / 2);
			window = dialog.getWindow();
			window.setContentView(R.layout.share);

			closeButton = window.findViewById(R.id.share_close_button);
			closeButton.setOnClickListener(this);

			bindButtons();
		}
	}

	private static final int TIMELINE_SUPPORTED_VERSION =  (0x21020001);

	/**
	 * Null until the Weibo button has been tapped.
	 */
	public SsoHandler getSsoHandler() {
		return ssoHandler;
	}

	/**
	 * Null until the QQ button has been tapped.
	 */
	public Tencent getTencentApi() {
		return tencentApi;
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by identity against the views looked up in bindButtons and show.
		if (v == qqButton) {
			if (!LocationUtils.isRapidClick()) {
				shareToQq();
			}
		} else if (v == wechatFriendsButton) {
			if (!LocationUtils.isRapidClick()) {
				shareToWechat("奔跑吧皮卡丘！", 0);
			}
		} else if (v == wechatTimelineButton) {
			if (!LocationUtils.isRapidClick()) {
				shareToWechatTimeline();
			}
		} else if (v == weiboButton) {
			if (!LocationUtils.isRapidClick()) {
				authorizeWeibo();
			}
		} else if (v == closeButton) {
			dialog.dismiss();
		}
	}

}
