/*
 * Walks through the account jobs a user does: registration, login, password reset and change, and
 * QQ, Weibo and WeChat login. These run through Login_Register_Resetpwd_Activity and
 * WXEntryActivity. HTTP reaches a local BackendServer because the http.proxy properties point at
 * its port. Each test gets a fresh server data folder, where the server writes SMS codes to
 * outbox.txt and smsCode reads them back. Server answers arrive asynchronously, so checks go
 * through waitFor, which idles the main looper and polls a condition for up to ten seconds. setUp
 * also provides a created MainServices for binding.
 */
package com.teldelor.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;
import com.teldelor.activity.YSMainActivity;
import com.teldelor.services.MainServices;
import com.teldelor.social.weibo.auth.WeiboTokenStore;
import com.teldelor.stub.backend.BackendServer;
import com.teldelor.util.AppConstants;
import com.teldelor.util.AppPreferences;
import com.teldelor.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs as a user does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * A new folder for each test, so accounts the server stores in one test are not there in the
	 * next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private BackendServer server;
	private File data;
	private ServiceController<MainServices> services;

	@Before
	public void setUp() throws Exception {
		data = tmp.newFolder("backend");
		// Requests from the app go through the proxy at this port, so they reach this server
		// whatever host they name.
		server = BackendServer.start(data, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		AppConstants.networkType = 1; // Wi-Fi
		// the host's part: the resident service the Application starts, bound by the avatar page
		services = Robolectric.buildService(MainServices.class).create();
		// Without this, Robolectric has no service to return on bindService; with it, any bind to
		// MainServices gets the binder of the instance created above.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), MainServices.class), services.get().onBind(null));
	}

	@After
	public void tearDown() throws Exception {
		// Sent on reclockAction, the action the countdown receivers register for. The looper is
		// then idled so the receivers handle it before the proxy is cleared and the server stops.
		Intent stop = new Intent(Login_Register_Resetpwd_Activity.reclockAction).putExtra("cmd", 289);
		RuntimeEnvironment.getApplication().sendBroadcast(stop);
		shadowOf(Looper.getMainLooper()).idle();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/**
	 * Polls every 10 ms for up to 10 s. Each pass first idles the main looper, so callbacks posted
	 * to it run before the condition is tested. It returns as soon as the condition holds and
	 * fails the test with the description if time runs out.
	 */
	static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
		}
		fail("timed out waiting for " + what);
	}

	/**
	 * Only the latest toast is compared, so a matching toast that is still the latest satisfies
	 * the wait at once; the test clears toasts before a repeated text for that reason.
	 */
	static void waitForToast(String text) throws InterruptedException {
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * setup() takes the screen to resumed with the given cmd extra, and idling lets its first page
	 * settle before the caller touches views.
	 */
	static Login_Register_Resetpwd_Activity open(String cmd) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login_Register_Resetpwd_Activity.class).putExtra("cmd", cmd);
		Login_Register_Resetpwd_Activity a = Robolectric.buildActivity(Login_Register_Resetpwd_Activity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.action_text)).getText().toString();
	}

	/** The SMS code the server sent last to this phone, from its outbox. */
	String smsCode(String phone) throws Exception {
		// Each outbox line that mentions the phone overwrites code with the text after its last
		// space, so the last such line wins. The result is null when no line matches.
		String code = null;
		for (String line : Files.readAllLines(new File(data, "outbox.txt").toPath(), StandardCharsets.UTF_8))
			if (line.contains(phone))
				code = line.substring(line.lastIndexOf(' ') + 1);
		return code;
	}

	/** Whether the main screen was started, of all the screens started since the last look. */
	static boolean mainScreenStarted(Activity a) {
		// getNextStartedActivity removes each intent it returns, so a second call sees only
		// screens started after the first. Intents without a component are skipped.
		boolean main = false;
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;)
			main |= i.getComponent() != null && i.getComponent().getClassName().equals(YSMainActivity.class.getName());
		return main;
	}

	/** The request of this action that the screen handed on for a result (to the SDK's app or a picker). */
	static IntentForResult requested(Activity a, String action) {
		// Intents of other actions are taken off the queue and dropped on the way. Requests must
		// therefore be looked up in the order the screen started them.
		for (IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null;)
			if (action.equals(r.intent.getAction()))
				return r;
		throw new AssertionError("nothing started for " + action);
	}

	/** Logging in ends on the main screen, as the user of that phone. */
	void logIn(String phone, String password) throws Exception {
		Login_Register_Resetpwd_Activity a = open(Login_Register_Resetpwd_Activity.loginCmd);
		type(a, R.id.phone_edittext, phone);
		type(a, R.id.password_edittext, password);
		a.findViewById(R.id.button_login).performClick();
		// The screen finishes itself after a successful login, so isFinishing shows the server's
		// answer has been handled.
		waitFor("login", a::isFinishing);
		assertEquals(phone, TeldeLorApplication.getInstance().getCurrentUser().getPhone());
		assertTrue(mainScreenStarted(a));
	}

	void register(String phone, String nickname, String password) throws Exception {
		Login_Register_Resetpwd_Activity a = open(Login_Register_Resetpwd_Activity.loginCmd);
		assertEquals("登  录", title(a));
		a.findViewById(R.id.register_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("注册", title(a));
		type(a, R.id.register_phone_edittext, phone);
		a.findViewById(R.id.code_button).performClick();
		// Asking for a code makes the server write it to the outbox, where smsCode reads it below.
		waitForToast("验证码已发送至手机短信");
		TextView codeButton = a.findViewById(R.id.code_button);
		// Any label from (50) to (59) shows the countdown is running on the button.
		waitFor("countdown", () -> codeButton.getText().toString().matches("发送验证码\\(5\\d\\)"));
		// A code that cannot match goes first, so the rejection toast is checked before the real
		// code is entered.
		type(a, R.id.code_editText, "999999x");
		a.findViewById(R.id.button_register).performClick();
		waitForToast("验证码不正确");
		type(a, R.id.code_editText, smsCode(phone));
		a.findViewById(R.id.button_register).performClick();
		// The avatar page is present once finish_button is in the view tree.
		waitFor("avatar page", () -> a.findViewById(R.id.finish_button) != null);

		// avatar: album, then the crop writes temp.jpg
		a.findViewById(R.id.imageViewUser).performClick();
		AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 of the source dialog is the album, which hands on a chooser for a result.
		shadowOf(sources).clickOnItem(0);
		IntentForResult pick = requested(a, Intent.ACTION_CHOOSER);
		// The chooser result carries the picked image's Uri, and the screen answers it with a crop
		// request.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		IntentForResult crop = requested(a, "com.android.camera.action.CROP");
		// splash.png from the server's data folder is written to temp.jpg before the crop result
		// is delivered, so the screen finds a real image there.
		Files.write(new File(Environment.getExternalStorageDirectory(), "temp.jpg").toPath(),
				Files.readAllBytes(new File(data, "Uploads/flash/splash.png").toPath()));
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
		// A non-null bitmap shows the file was decoded, which needs the native graphics mode set
		// on the test.
		assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageViewUser)).getDrawable()).getBitmap());

		type(a, R.id.nickname_edittext, nickname);
		type(a, R.id.register_password_edittext, password);
		a.findViewById(R.id.finish_button).performClick();
		waitFor("registered and logged in", a::isFinishing);
		assertEquals(nickname, TeldeLorApplication.getInstance().getCurrentUser().getNickname());
		// Type 2 is what phone registration records; the social logins record 1.
		assertEquals(2, AppPreferences.getInstance(a).getLoginType());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the album's picture is decoded for real
	public void registerThenLogIn() throws Exception {
		register("13800000001", "跑者一号", "run2025");
		logIn("13800000001", "run2025");

		// With no password, the empty-field toast shows on the click itself, so no wait comes
		// before the check.
		Login_Register_Resetpwd_Activity a = open(Login_Register_Resetpwd_Activity.loginCmd);
		type(a, R.id.phone_edittext, "13800000001");
		a.findViewById(R.id.button_login).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.password_edittext, "run2026");
		// A wrong password keeps the screen open, and the server's refusal comes back as a toast.
		a.findViewById(R.id.button_login).performClick();
		waitForToast("用户名或密码错误");
		assertFalse(a.isFinishing());
	}

	@Test
	public void forgotPasswordThenChangeIt() throws Exception {
		register("13800000002", "nick", "first11");
		Login_Register_Resetpwd_Activity a = open(Login_Register_Resetpwd_Activity.loginCmd);
		a.findViewById(R.id.forgot_pw_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("找回密码", title(a));
		type(a, R.id.forgot_password_input_phone, "13800000002");
		a.findViewById(R.id.forgot_password_code_view).performClick();
		waitForToast("验证码已发送至手机短信");
		type(a, R.id.forgot_password_input_code, smsCode("13800000002"));
		a.findViewById(R.id.forgot_password_next_button).performClick();
		waitFor("reset page", () -> a.findViewById(R.id.password_submit_button) != null);
		type(a, R.id.password_input_password, "second22");
		a.findViewById(R.id.password_submit_button).performClick();
		waitForToast("密码修改成功");
		// the code is used up: a second submit is refused, and says so
		a.findViewById(R.id.password_submit_button).performClick();
		waitForToast("密码修改失败");
		// back in the title bar returns to the login page, without the pages on top of it
		a.findViewById(R.id.action_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("登  录", title(a));
		// Null here means the reset page's views were removed, not just hidden, since hidden views
		// are still found by id.
		assertNull(a.findViewById(R.id.password_submit_button));
		logIn("13800000002", "second22");

		// resetPwdCmd opens the change-password page directly, for the user now logged in.
		Login_Register_Resetpwd_Activity change = open(Login_Register_Resetpwd_Activity.resetPwdCmd);
		assertEquals("重新设置密码", title(change));
		type(change, R.id.change_password__input_old, "wrong333");
		type(change, R.id.change_password_input_new, "third33");
		change.findViewById(R.id.change_password_button).performClick();
		// A wrong old password is refused and the screen stays open for another try.
		waitForToast("您输入的密码有误，请重新输入");
		type(change, R.id.change_password__input_old, "second22");
		type(change, R.id.change_password_input_new, "third33");
		change.findViewById(R.id.change_password_button).performClick();
		waitFor("password changed", change::isFinishing);

		// After the change, the password from the reset no longer logs in, and the new one does.
		Login_Register_Resetpwd_Activity old = open(Login_Register_Resetpwd_Activity.loginCmd);
		type(old, R.id.phone_edittext, "13800000002");
		type(old, R.id.password_edittext, "second22");
		old.findViewById(R.id.button_login).performClick();
		waitForToast("用户名或密码错误");
		logIn("13800000002", "third33");
	}

	/** How many of the receivers registered for this action are of this type. */
	static int receivers(String action, Class<?> type) {
		// Counts with isInstance, so subclasses of type count too.
		int n = 0;
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action)))
			n += type.isInstance(r) ? 1 : 0;
		return n;
	}

	@Test
	public void pagesLeftAndTheScreenClosedLeaveNoReceiverBehind() {
		// Each pass opens a page from login, counts the countdown receivers on reclockAction, then
		// goes back. The register page is visited twice to check that a return visit does not add
		// a second receiver.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login_Register_Resetpwd_Activity.class).putExtra("cmd", Login_Register_Resetpwd_Activity.loginCmd);
		ActivityController<Login_Register_Resetpwd_Activity> screen = Robolectric.buildActivity(Login_Register_Resetpwd_Activity.class, intent).setup();
		Login_Register_Resetpwd_Activity a = screen.get();
		for (int page : new int[] { R.id.register_text, R.id.forgot_pw_text, R.id.register_text }) {
			a.findViewById(page).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// The open page has exactly one receiver of its own type and none of the other page's
			// type.
			assertEquals(page == R.id.register_text ? 1 : 0, receivers(Login_Register_Resetpwd_Activity.reclockAction, RegisterCountdownReceiver.class));
			assertEquals(page == R.id.register_text ? 0 : 1, receivers(Login_Register_Resetpwd_Activity.reclockAction, ForgotPasswordCountdownReceiver.class));
			a.findViewById(R.id.action_button).performClick(); // back to the login page
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Once the screen is destroyed, no registration receiver is left and nothing listens on
		// titleAction.
		screen.pause().stop().destroy();
		assertEquals(0, receivers(Login_Register_Resetpwd_Activity.reclockAction, RegisterCountdownReceiver.class));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Login_Register_Resetpwd_Activity.titleAction)));
	}

	@Test
	public void passwordRules() {
		// Length bounds: abc12 (5) fails, abc123 (6) and abcdef123456 (12) pass, and abcdef1234567
		// (13) fails. Then abcdefg fails for having letters only, and abc 123 fails for its space.
		// Each failure shows its own toast.
		Login_Register_Resetpwd_Activity a = open(Login_Register_Resetpwd_Activity.loginCmd);
		assertFalse(a.isValidPassword("abc12"));
		assertEquals("密码长度应在6~12个字符", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isValidPassword("abc123"));
		assertTrue(a.isValidPassword("abcdef123456"));
		assertFalse(a.isValidPassword("abcdef1234567"));
		assertFalse(a.isValidPassword("abcdefg"));
		assertEquals("密码中需同时包含数字与字母", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isValidPassword("abc 123"));
		assertEquals("密码只能包含数字与字母", ShadowToast.getTextOfLatestToast());
	}

	/** Opens the other-ways dialog from the login page and taps one of its buttons. */
	static Login_Register_Resetpwd_Activity tapSocial(int button) throws InterruptedException {
		Login_Register_Resetpwd_Activity a = open(Login_Register_Resetpwd_Activity.loginCmd);
		// The agreement text opens the dialog that offers the other login ways.
		a.findViewById(R.id.agreement_text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Thread.sleep(850); // a tap within 800 ms of the last one is ignored
		dialog.findViewById(button).performClick();
		return a;
	}

	/**
	 * A social login records login type 1 and leaves a current user that has a uid.
	 */
	static void assertLoggedInFresh(Activity a) throws InterruptedException {
		waitFor("social login", a::isFinishing);
		assertTrue(mainScreenStarted(a));
		assertEquals(1, AppPreferences.getInstance(a).getLoginType());
		assertNotNull(TeldeLorApplication.getInstance().getCurrentUser().getUid());
	}

	/** A social login that the QQ or Weibo app answers with this user's extras; returns the account's uid. */
	static String socialLogIn(int button, String action, int requestCode, Intent answer) throws InterruptedException {
		Login_Register_Resetpwd_Activity a = tapSocial(button);
		IntentForResult request = requested(a, action);
		// The screen must hand on the SDK's own request code, and the answer is delivered under
		// that request.
		assertEquals(requestCode, request.requestCode);
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, answer);
		assertLoggedInFresh(a);
		return TeldeLorApplication.getInstance().getCurrentUser().getUid();
	}

	@Test
	public void qqAndWeiboLogInAndAReturningUserKeepsTheAccount() throws Exception {
		// The same openid twice must map to the same account uid, and a Weibo uid must map to a
		// different account.
		Intent qq = new Intent().putExtra("openid", "5A1B2C3D4E").putExtra("access_token", "qq-token");
		String qqUser = socialLogIn(R.id.qqLoginButton, Tencent.ACTION_LOGIN, Tencent.REQUEST_LOGIN, qq);
		assertEquals(qqUser, socialLogIn(R.id.qqLoginButton, Tencent.ACTION_LOGIN, Tencent.REQUEST_LOGIN, qq));

		Intent weibo = new Intent().putExtra("uid", "2718281828").putExtra("access_token", "weibo-token");
		String weiboUser = socialLogIn(R.id.weiboLoginButton, SsoHandler.ACTION_SSO, SsoHandler.REQUEST_CODE_SSO_AUTH, weibo);
		assertFalse(qqUser.equals(weiboUser));
		assertEquals(weiboUser, socialLogIn(R.id.weiboLoginButton, SsoHandler.ACTION_SSO, SsoHandler.REQUEST_CODE_SSO_AUTH, weibo));
		// the login's token is the one that sharing reads
		assertTrue(WeiboTokenStore.load(RuntimeEnvironment.getApplication()).isSessionValid());
	}

	@Test
	public void cancelledQqOrWeiboStaysOnLoginPage() throws Exception {
		// A cancelled QQ answer leaves the screen open. The Weibo cancel is also checked by its
		// toast, and no main screen is started.
		Login_Register_Resetpwd_Activity a = tapSocial(R.id.qqLoginButton);
		shadowOf(a).receiveResult(requested(a, Tencent.ACTION_LOGIN).intent, Activity.RESULT_CANCELED, null);
		assertFalse(a.isFinishing());
		a = tapSocial(R.id.weiboLoginButton);
		shadowOf(a).receiveResult(requested(a, SsoHandler.ACTION_SSO).intent, Activity.RESULT_CANCELED, null);
		waitForToast("取消授权");
		assertFalse(a.isFinishing());
		assertFalse(mainScreenStarted(a));
		assertEquals("登  录", title(a));
	}

	@Test
	public void loginThatCannotReachTheServerSaysSo() throws Exception {
		// The socket is bound and closed at once, leaving a port where nothing listens, so
		// requests through the proxy fail to connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		Login_Register_Resetpwd_Activity a = open(Login_Register_Resetpwd_Activity.loginCmd);
		type(a, R.id.phone_edittext, "13800000003");
		type(a, R.id.password_edittext, "run2025");
		a.findViewById(R.id.button_login).performClick();
		waitForToast("登录失败");
		assertFalse(a.isFinishing());

		// Cleared so the earlier login-failed toast cannot satisfy the next wait.
		ShadowToast.reset();
		WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		SendAuth.Resp resp = new SendAuth.Resp();
		// The failure comes from the unreachable proxy, not from the answer; the WeChat screen
		// finishes on failure as it does on success.
		resp.code = "0a1b2c3d";
		wx.onResp(resp);
		waitForToast("登录失败");
		assertTrue(wx.isFinishing());
	}

	@Test
	public void wechatAuthAnswerLogsIn() throws Exception {
		// A WeChat answer with errCode 0 and a code logs in through the server and leaves the same
		// fresh-login state as QQ and Weibo.
		WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = 0;
		resp.code = "0a1b2c3d";
		wx.onResp(resp);
		assertLoggedInFresh(wx);
	}
}
