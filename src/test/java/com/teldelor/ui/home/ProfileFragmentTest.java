/*
 * Drives the profile tab of YSMainActivity and the settings, feedback and voice-mode screens, with
 * the Backend rule providing the server and an empty database. openProfile starts the main screen
 * and taps the third tab. calendarRows switches to the first tab to count today's runs, then
 * switches back. Steps that reach the server are awaited with Backend.await, and the server's copy
 * is read back through NetApiClient with Backend.call. Each test checks what the screen shows as
 * well as what was stored locally or on the server.
 */
package com.teldelor.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.SetUpActivity;
import com.teldelor.activity.YSMainActivity;
import com.teldelor.bean.RunData;
import com.teldelor.bean.User;
import com.teldelor.location.Backend;
import com.teldelor.location.NetApiClient;
import com.teldelor.ui.userinfo.LoginEntryFragment;
import com.teldelor.umeng.activity.CustomerFeedBackActivity;
import com.teldelor.util.AppPreferences;
import com.teldelor.util.DateUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

	/** Starts from an empty phone database, with the backend stand-in behind the proxy. */
	@Rule
	public Backend backend = new Backend();

	/**
	 * Tab 2 is the profile tab; calendarRows uses tab 0 for the calendar.
	 */
	private YSMainActivity openProfile() {
		YSMainActivity main = Robolectric.buildActivity(YSMainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Today's runs listed on the calendar tab; leaves the profile tab open. */
	private static int calendarRows(YSMainActivity main) {
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		tabs.getTabWidget().getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Counts adapter items, not laid-out rows, so runs scrolled out of view count too.
		int rows = ((ListView) main.findViewById(R.id.lv_rundata)).getAdapter().getCount();
		tabs.getTabWidget().getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return rows;
	}

	private static String text(YSMainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void levelFollowsTheUsersRunCount() throws Exception {
		// five runs made while logged out: level 2 needs six
		for (int i = 0; i < 5; i++) {
			RunData run = new RunData();
			// No uid is set on these runs, yet the logged-out profile counts all five.
			run.setBdate(1000 + i);
			TeldeLorApplication.getInstance().getDbUtils().save(run);
		}
		YSMainActivity main = openProfile();
		assertEquals("未登录", text(main, R.id.nickname_text));
		assertEquals("还需1次跑步记录即可升级，坚持一定会有收获", text(main, R.id.user_level));
	}

	@Test
	public void logoutFromSettingsReturnsTheProfileToLoggedOutAndEmptiesTheCalendar() throws Exception {
		User user = new User();
		user.setUid("10001");
		user.setNickname("Runner");
		TeldeLorApplication.getInstance().saveUser(user);
		// A saved user with login type 2 is the logged-in phone account that the profile shows.
		AppPreferences.getInstance(TeldeLorApplication.getInstance()).setLoginType(2);
		RunData run = new RunData();
		run.setUid("10001");
		// Dated today, so it appears in the calendar tab's list of today's runs.
		run.setDate(DateUtils.formatNow("yyyy-MM-dd"));
		TeldeLorApplication.getInstance().getDbUtils().save(run);
		YSMainActivity main = openProfile();
		assertEquals("Runner", text(main, R.id.nickname_text));
		assertEquals(1, calendarRows(main));

		main.findViewById(R.id.nicknameSettingsLink).performClick();
		// Robolectric does not start the settings screen itself, so it is built from the intent
		// the profile started.
		Intent open = shadowOf(main).getNextStartedActivity();
		SetUpActivity settings = Robolectric.buildActivity(SetUpActivity.class, open).setup().get();
		settings.findViewById(R.id.logout_row).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Logout finishes settings and clears the stored login id to an empty string. The
		// still-open profile switches to the logged-out name, LoginEntryFragment and an empty
		// calendar.
		assertTrue(settings.isFinishing());
		assertEquals("", AppPreferences.getInstance(main).getLoginId());
		assertEquals("未登录", text(main, R.id.nickname_text));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nickname_settings) instanceof LoginEntryFragment);
		assertEquals(0, calendarRows(main));
	}

	@Test
	public void nicknameEditedOnTheProfileGoesToTheServerAndShows() throws Exception {
		// The account is registered on the server first, so the nickname update has a uid the
		// server knows.
		String uid = new JSONObject(backend.register("13800002222", "pass1234")).getJSONObject("data").getString("uid");
		User user = new User();
		user.setUid(uid);
		user.setNickname("runner");
		TeldeLorApplication.getInstance().saveUser(user);
		YSMainActivity main = openProfile();

		((EditText) main.findViewById(R.id.yc_editBox)).setText("Fast");
		// a touch on the header commits the edit
		View header = main.findViewById(R.id.touch_area);
		header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, header.getHeight() - 1, 0));
		// The label changes only after the server answers, so it is awaited; the server's user
		// info is then read to confirm the stored nickname.
		Backend.await(() -> text(main, R.id.nickname_text).equals("Fast"));
		String info = Backend.call(cb -> new NetApiClient(main).getUserInfo(uid, cb));
		assertEquals("Fast", new JSONObject(info).getJSONObject("data").getString("nickname"));

		// and back to the first name
		((EditText) main.findViewById(R.id.yc_editBox)).setText("runner");
		header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, header.getHeight() - 1, 0));
		Backend.await(() -> text(main, R.id.nickname_text).equals("runner"));
	}

	@Test
	public void newAvatarFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
		String uid = new JSONObject(backend.register("13800003333", "pass1234")).getJSONObject("data").getString("uid");
		User user = new User();
		user.setUid(uid);
		TeldeLorApplication.getInstance().saveUser(user);
		AppPreferences.getInstance(TeldeLorApplication.getInstance()).setLoginType(2); // phone account
		YSMainActivity main = openProfile();

		// a crop screen the user cancels uploads nothing
		main.findViewById(R.id.login_button).performClick();
		// On the avatar dialog, negative_button is the album. The album answer carries a picture
		// Uri, and the crop request that follows is answered with RESULT_CANCELED.
		ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

		main.findViewById(R.id.login_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick(); // 相册
		Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
		// The album result leads to the crop request checked below.
		shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// the crop screen writes its output where it was told
		Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// The crop output is written before its result is delivered: PNG data under the
		// head_img.jpg name on external storage.
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "com.teldelor/head_img.jpg"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
		// The upload is done when the current user's headimg becomes a server address. The same
		// value must then be in the local User row and in the server's user info, and no failure
		// toast may have shown.
		Backend.await(() -> TeldeLorApplication.getInstance().getCurrentUser().getHeadimg().startsWith("http://mp.app.example/"));
		String stored = TeldeLorApplication.getInstance().getDbUtils().findById(User.class, uid).getHeadimg();
		assertEquals(TeldeLorApplication.getInstance().getCurrentUser().getHeadimg(), stored);
		String info = Backend.call(cb -> new NetApiClient(main).getUserInfo(uid, cb));
		assertEquals(stored, new JSONObject(info).getJSONObject("data").getString("headimg"));
		assertFalse(ShadowToast.showedToast("头像上传失败"));
	}

	@Test
	public void feedbackScreenStopsPollingOnceLeft() {
		SetUpActivity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
		settings.findViewById(R.id.account_text).performClick();
		// The feedback screen is built from the intent settings started when account_text was
		// clicked, then taken through to destroy.
		ActivityController<CustomerFeedBackActivity> feedback = Robolectric.buildActivity(CustomerFeedBackActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
		feedback.pause().stop().destroy();
		// The handler and pollTask fields are read by reflection; after destroy, no pollTask
		// callback may remain queued.
		Handler handler = ReflectionHelpers.getField(feedback.get(), "handler");
		assertFalse(handler.hasCallbacks(ReflectionHelpers.<Runnable>getField(feedback.get(), "pollTask")));
	}

	@Test
	public void voiceModeChosenInSettingsIsStoredAndShown() {
		SetUpActivity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
		// notifications_row opens the voice-mode page. The trainer choice is stored when that
		// page's back button is pressed.
		settings.findViewById(R.id.notifications_row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		settings.findViewById(R.id.mode_trainer).performClick();
		SharedPages.modeSelectPage.getView().findViewById(R.id.back_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The trainer mode is stored as voice gender "2", and the settings screen shows 女声.
		assertEquals("2", AppPreferences.getInstance(settings).getVoiceGender());
		assertEquals("女声", ((TextView) settings.findViewById(R.id.nickname_tts_indicator)).getText().toString());
	}
}
