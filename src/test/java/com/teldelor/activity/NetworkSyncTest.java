/*
 * Exercises syncing of runs between the app and the server started by the Backend rule.
 * Connectivity broadcasts trigger downloads and uploads, a login takes over runs recorded while
 * logged out, a cached crash log is sent at start, and the splash image URL is refreshed on Wi-Fi.
 * A second NetApiClient acts as another device, putting runs on the server for the app to fetch.
 * Background work runs on real threads, so checks wait on conditions through Backend.await, and
 * fixed settle times give any duplicate download room to happen before counts are compared. Static
 * fields such as AppConstants.networkType are shared state that the broadcasts set.
 */
package com.teldelor.activity;

import static com.teldelor.location.Backend.call;
import static com.teldelor.location.Backend.r;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;

import com.dorsazo.devtool.util.json.JsonUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDatas;
import com.teldelor.bean.Users;
import com.teldelor.location.Backend;
import com.teldelor.location.NetApiClient;
import com.teldelor.services.MainServices;
import com.teldelor.util.AppConstants;
import com.teldelor.util.AppInitializer;
import com.teldelor.util.AppPreferences;
import com.teldelor.util.LocationUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkSyncTest {

	/**
	 * As a JUnit rule, the server is set up before each test and torn down after it.
	 */
	@Rule
	public Backend backend = new Backend();
	private final TeldeLorApplication app = TeldeLorApplication.getInstance();

	private void networkChange(int type, String typeName) {
		networkChange(type, typeName, NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
	}

	/**
	 * Builds the NetworkInfo a phone would report, sends the connectivity broadcast and idles the
	 * main looper so the receivers run before this returns; unlike a sticky broadcast, only
	 * receivers already registered see it.
	 */
	private void networkChange(int type, String typeName, NetworkInfo.DetailedState detail, NetworkInfo.State state) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(detail, type, 0, true, state);
		// newInstance leaves the type name unset; reflection fills it for code that reads it.
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A 3000 m, 900 s run for uid; edate is 900000 ms after bdate, the same 15 minutes.
	 */
	private static RunData run(String uid, long bdate) {
		RunData run = new RunData();
		run.setUid(uid);
		run.setDistance(3000);
		run.setUsetime(900);
		run.setBdate(bdate);
		run.setEdate(bdate + 900000);
		return run;
	}

	private List<RunData> localRuns(String uid) throws Exception {
		return app.getDbUtils().findAll(Selector.from(RunData.class).where("uid", "=", uid));
	}

	@Test
	public void runsOfAnotherDeviceComeOnceAndAPendingRunGoesUp() throws Exception {
		String uid = JsonUtils.fromJson(Users.class, backend.register("13700000001", "abc1234")).getData().getUid();
		NetApiClient otherDevice = new NetApiClient(app);
		// Each upload's reply, read through r, must be "1".
		assertEquals("1", r(call(cb -> otherDevice.uploadRunData(run(uid, 1765000000000L), cb))));
		assertEquals("1", r(call(cb -> otherDevice.uploadRunData(run(uid, 1765100000000L), cb))));

		// logged in here, with one run saved while the server could not be reached
		app.saveUser(JsonUtils.fromJson(Users.class, call(cb -> otherDevice.getUserInfo(uid, cb))).getData());
		// A third start time, distinct from the two runs already on the server.
		RunData pending = run(uid, 1765200000000L);
		// isUpdate 2 marks it as still to upload; the last await below waits until no row keeps
		// that mark.
		pending.setIsUpdate(2);
		app.getDbUtils().save(pending);
		YSMainActivity main = Robolectric.buildActivity(YSMainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);

		// AppConstants.networkType reads 2 after a mobile change, 1 after Wi-Fi and 0 after a
		// disconnect, as the asserts in this file show.
		networkChange(ConnectivityManager.TYPE_MOBILE, "MOBILE");
		assertEquals(2, AppConstants.networkType);
		// Three runs locally means the two from the other device arrived next to the pending one;
		// lasttime no longer being empty is taken as the download having happened.
		Backend.await(() -> localRuns(uid).size() == 3 && !app.getCurrentUser().getLasttime().equals(""));
		Backend.await(() -> JsonUtils.fromJson(RunDatas.class, call(cb -> otherDevice.getRunData(uid, "", cb))).getData().size() == 3);
		Backend.await(() -> app.getDbUtils().findAll(Selector.from(RunData.class).where("isUpdate", "=", 2)).isEmpty());
		assertEquals(3, AppConstants.runCount);

		// A second change must not download the same runs again; nothing signals a download that
		// adds nothing, so 3 s of real time pass before the count is checked.
		networkChange(ConnectivityManager.TYPE_WIFI, "WIFI");
		long settle = System.currentTimeMillis() + 3000;
		Backend.await(() -> System.currentTimeMillis() > settle);
		assertEquals(3, localRuns(uid).size());
	}

	/** The host's part when a screen starts the main one: a new main screen, unless the manifest makes it the task's one. */
	private void hostStartsMainScreens(Activity from) throws Exception {
		// Drains the recorded starts; each start of the main screen becomes a new activity unless
		// its launchMode is singleTask, where a phone would reuse the existing task's screen.
		for (Intent i; (i = Shadows.shadowOf(from).getNextStartedActivity()) != null;)
			if (YSMainActivity.class.getName().equals(i.getComponent().getClassName())
					&& app.getPackageManager().getActivityInfo(i.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK)
				Robolectric.buildActivity(YSMainActivity.class, i).setup();
	}

	@Test
	public void aLoginFromTheMainScreenThenAWifiChangeStoresEachRunOnce() throws Exception {
		String phone = "13700000003";
		String uid = JsonUtils.fromJson(Users.class, backend.register(phone, "abc1234")).getData().getUid();
		// Left created, so a main screen already exists behind the login page.
		Robolectric.buildActivity(YSMainActivity.class).setup(); // the main screen, from which the login page opens
		Intent open = new Intent(app, Login_Register_Resetpwd_Activity.class).putExtra("cmd", Login_Register_Resetpwd_Activity.loginCmd);
		Login_Register_Resetpwd_Activity login = Robolectric.buildActivity(Login_Register_Resetpwd_Activity.class, open).setup().get();
		((EditText) login.findViewById(R.id.phone_edittext)).setText(phone);
		((EditText) login.findViewById(R.id.password_edittext)).setText("abc1234");
		login.findViewById(R.id.button_login).performClick();
		// Waiting a further second lets the login's own download, which found no runs, end before
		// runs appear on the server.
		long loggedIn = System.currentTimeMillis() + 1000; // and the login's download found no runs yet
		Backend.await(() -> login.isFinishing() && System.currentTimeMillis() > loggedIn);
		hostStartsMainScreens(login);

		NetApiClient otherDevice = new NetApiClient(app);
		for (long day = 0; day < 10; day++) {
			// Ten runs a day (86400000 ms) apart, so each has a distinct start time.
			RunData run = run(uid, 1765400000000L + day * 86400000);
			assertEquals("1", r(call(cb -> otherDevice.uploadRunData(run, cb))));
		}
		networkChange(ConnectivityManager.TYPE_WIFI, "WIFI");
		Backend.await(() -> !app.getCurrentUser().getLasttime().equals(""));
		long settle = System.currentTimeMillis() + 2000;
		Backend.await(() -> System.currentTimeMillis() > settle);
		// Ten, not twenty: each run is stored once even if hostStartsMainScreens created a second
		// main screen that also hears the change.
		assertEquals(10, localRuns(uid).size());
	}

	@Test
	public void aFirstLoginTakesOverTheRunsRecordedWhileLoggedOut() throws Exception {
		String phone = "13700000002";
		String login = backend.register(phone, "abc1234");
		String uid = JsonUtils.fromJson(Users.class, login).getData().getUid();
		// An empty uid marks a run recorded while logged out.
		app.getDbUtils().save(run("", 1765300000000L));
		Intent open = new Intent(app, Login_Register_Resetpwd_Activity.class).putExtra("cmd", Login_Register_Resetpwd_Activity.loginCmd);
		Login_Register_Resetpwd_Activity screen = Robolectric.buildActivity(Login_Register_Resetpwd_Activity.class, open).setup().get();

		// The register reply serves as the login reply here.
		LocationUtils.handleLogin(screen, login, phone, false);
		Backend.await(() -> localRuns(uid).size() == 1);
		RunDatas onServer = JsonUtils.fromJson(RunDatas.class, call(cb -> new NetApiClient(app).getRunData(uid, "", cb)));
		// The server's copy carries the logged-out run's start time, so it was uploaded under this
		// user.
		assertEquals(1765300000000L, onServer.getData().get(0).getBdate());
	}

	@Test
	public void aCrashLogOfAnEarlierRunIsSentAtTheNextStartThenTheServiceStops() throws Exception {
		// A log in the cache's crash directory, as an earlier run would leave it.
		File log = new File(app.getCacheDir(), "crash/crash-20261214.log");
		log.getParentFile().mkdirs();
		Files.write(log.toPath(), "java.lang.IllegalStateException".getBytes());

		// the next start, on a connected phone: what TeldeLorApplication.onCreate does after starting
		// the resident services
		AppConstants.networkType = 0;
		Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		AppInitializer.getInstance().init(app);
		MainServices services = Robolectric.buildService(MainServices.class).create().get();
		// The app deletes the local log once it is sent; the server keeps its copy in the crash
		// directory of its data folder.
		Backend.await(() -> !log.exists());
		String[] sent = new File(backend.data, "crash").list();
		assertEquals(1, sent.length);
		assertTrue(sent[0].endsWith("crash-20261214.log"));

		services.stopAppService();
		// stopAppService goes through stopService, which Robolectric records as a stopped service.
		assertEquals(MainServices.class.getName(), Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void theSplashShowsTheServersImageAfterAWifiChange() throws Exception {
		Robolectric.buildActivity(YSMainActivity.class).setup();
		networkChange(ConnectivityManager.TYPE_WIFI, "WIFI");
		assertEquals(1, AppConstants.networkType);
		// Waits until the stored splash URL is the one the server supplies.
		Backend.await(() -> AppPreferences.getInstance(app).getBeginImgUrl().startsWith("http://mp.app.example/Uploads/flash/"));

		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
		// The splash loads that image in the background; a BitmapDrawable appears only once the
		// load has finished.
		Backend.await(() -> entry.splashImage.getDrawable() instanceof BitmapDrawable);

		networkChange(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
		assertEquals(0, AppConstants.networkType);
	}
}
