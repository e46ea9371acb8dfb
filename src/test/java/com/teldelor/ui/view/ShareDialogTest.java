/*
 * Drives the share dialog inside a Robolectric activity and taps its QQ, WeChat-friends and Weibo
 * buttons in turn. After each tap it checks what the tap left behind: a started-for-result
 * activity carrying the share extras, a toast, or an authorization round trip followed by a share
 * intent. All taps go to one shown dialog and one host activity, so their order matters, because
 * the second Weibo tap relies on the token stored by the authorization callback before it.
 */
package com.teldelor.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.teldelor.R;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The run's share dialog hands a share request to each SDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

	/**
	 * Idling the main looper runs whatever the click posted, such as toasts and started
	 * activities, so the caller can assert right after returning; the sleep is real wall-clock
	 * time, so each tap costs almost a second.
	 */
	static void tap(Dialog dialog, int button) throws InterruptedException {
		Thread.sleep(850); // a tap within 800 ms of the last one is ignored
		dialog.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachButtonHandsItsShareToTheSdk() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PopupMenuDialog share = new PopupMenuDialog(host);
		share.show();
		Dialog dialog = ShadowDialog.getLatestDialog();

		tap(dialog, R.id.share_qq_button);
		// Robolectric keeps started activities in a queue and each getNext call removes one, so
		// every tap's intents are read in the order they were started.
		IntentForResult qq = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(Tencent.ACTION_SHARE_QQ, qq.intent.getAction());
		assertEquals("奔跑吧皮卡丘！", qq.intent.getStringExtra("summary"));
		assertEquals("http://www.sharesite.example/", qq.intent.getStringExtra("targetUrl"));

		// the real WeChat SDK takes the request and, with no WeChat on the phone, refuses it
		tap(dialog, R.id.share_wechat_friends_button);
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

		// Weibo: no token yet, so the first tap authorizes (the host hands the answer back) ...
		tap(dialog, R.id.share_weibo_button);
		IntentForResult sso = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(SsoHandler.ACTION_SSO, sso.intent.getAction());
		// The host is a plain Activity that routes no onActivityResult, so the test hands the
		// result to the dialog's SsoHandler itself, using the request code the SSO intent was
		// started with and no data.
		share.getSsoHandler().authorizeCallBack(sso.requestCode, Activity.RESULT_OK, null);
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		// ... and the next one shares the text with the stored token
		tap(dialog, R.id.share_weibo_button);
		Intent weibo = shadowOf(host).getNextStartedActivity();
		// The tap may start other activities before the share one, so these are skipped; if none
		// matches, getNextStartedActivity gives null and the next getAction throws, failing the
		// test.
		while (!WeiboShareSDK.ACTION_SHARE.equals(weibo.getAction()))
			weibo = shadowOf(host).getNextStartedActivity();
		assertEquals("奔跑吧皮卡丘！", weibo.getStringExtra("_weibo_message_text"));
	}
}
