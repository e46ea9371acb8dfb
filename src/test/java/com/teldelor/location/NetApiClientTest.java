/*
 * Runs a full account and run-data cycle against the Backend rule through NetApiClient. It covers
 * preregistration, a refused code, registration, a repeated preregistration and a wrong password,
 * then uploads a run. The login reply then goes to LocationUtils.handleLogin, and the test waits
 * for the uploaded run to come back into the local database.
 */
package com.teldelor.location;

import static com.teldelor.location.Backend.call;
import static com.teldelor.location.Backend.r;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.lidroid.xutils.db.sqlite.Selector;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.Login_Register_Resetpwd_Activity;
import com.teldelor.activity.YSMainActivity;
import com.teldelor.bean.RunData;
import com.teldelor.bean.User;
import com.teldelor.util.AppPreferences;
import com.teldelor.util.LocationUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NetApiClientTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void registerLoginUploadAndDownloadARun() throws Exception {
		// The login screen is opened with the login command so that handleLogin gets a real
		// activity whose next started activity can be checked.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Login_Register_Resetpwd_Activity.class)
				.putExtra("cmd", Login_Register_Resetpwd_Activity.loginCmd);
		Login_Register_Resetpwd_Activity screen = Robolectric.buildActivity(Login_Register_Resetpwd_Activity.class, open).setup().get();
		NetApiClient api = new NetApiClient(screen);
		String phone = "13912345678";

		assertEquals("1", r(call(cb -> api.preregister(phone, cb))));
		// A code that cannot match the one sent is refused with -1.
		assertEquals("-1", r(call(cb -> api.validateCode(phone, "000000x", cb))));
		String login = backend.register(phone, "abc1234");
		// Once the phone is registered, preregistering it again answers 2 rather than 1.
		assertEquals("2", r(call(cb -> api.preregister(phone, cb))));
		assertEquals("-1", r(call(cb -> api.login(phone, "abc12345", cb))));
		// The uid from data.uid in the login reply ties the uploaded run to this account.
		String uid = new JSONObject(login).getJSONObject("data").getString("uid");

		RunData run = new RunData();
		run.setUid(uid);
		run.setDistance(1234.5);
		run.setUsetime(600);
		run.setBdate(1765700000000L);
		// The end is 600000 ms after the begin, consistent with a usetime of 600 seconds.
		run.setEdate(1765700600000L);
		run.setLocation("30.1|120.2,30.2|120.3");
		assertEquals("1", r(call(cb -> api.uploadRunData(run, cb))));

		// the login reply makes the stored current user, whose runs then come down through getRunData
		LocationUtils.handleLogin(screen, login, phone, false);
		TeldeLorApplication app = TeldeLorApplication.getInstance();
		assertEquals(uid, app.getCurrentUser().getUid());
		assertEquals(uid, AppPreferences.getInstance(screen).getLoginId());
		assertEquals(phone, app.getDbUtils().findById(User.class, uid).getPhone());
		assertEquals(YSMainActivity.class.getName(),
				Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// bdate picks out this run. Its local copy is written by a download that completes off the
		// main thread, so await pumps the looper until the row appears.
		Selector saved = Selector.from(RunData.class).where("bdate", "=", 1765700000000L);
		Backend.await(() -> app.getDbUtils().findFirst(saved) != null);
		RunData got = app.getDbUtils().findFirst(saved);
		assertEquals(uid, got.getUid());
		// The distance has to come back exactly, hence a delta of 0.
		assertEquals(1234.5, got.getDistance(), 0);
	}
}
