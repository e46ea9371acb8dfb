/*
 * Exercises AMGpsService's run lifecycle. It sends ACTION_CTRL broadcasts, drives the shadow
 * LocationManager with RunActivityTest's satellite and fix helpers, and reads back the RunData
 * rows the service stores. The tests cover upload versus local keeping by
 * AppConstants.networkType, the star and calorie figures, the kilometre voice prompt, heart-rate
 * averages stored with a run, and that a discarded run leaves no sampler for the next. All runs
 * share the process-wide database, so saved looks only at the newest row. The service and sampler
 * tick on their own threads, so runFor alternates real sleeps with main-looper idling.
 */
package com.teldelor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.location.LocationManager;

import com.lidroid.xutils.db.sqlite.Selector;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.activity.RunActivityTest;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.User;
import com.teldelor.iotsdk.bluetooth.BleService;
import com.teldelor.location.Backend;
import com.teldelor.location.NetApiClient;
import com.teldelor.util.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AMGpsServiceTest {

	@Rule
	public Backend backend = new Backend();

	@Before
	public void mainScreenMadeTheHeartRateHelper() {
		TeldeLorApplication.getInstance().getBleHelper(); // on the main thread, as YSMainActivity does
	}

	@Test
	public void aRunFinishedLoggedInIsUploadedOrKeptForLaterWithoutANetwork() throws Exception {
		// register returns the login reply; saving a user with its data.uid makes the finished
		// runs belong to this account.
		String uid = new JSONObject(backend.register("13800001111", "pass1234")).getJSONObject("data").getString("uid");
		User user = new User();
		user.setUid(uid);
		TeldeLorApplication.getInstance().saveUser(user);

		AppConstants.networkType = 1; // on Wi-Fi
		finishRun(3);
		// With a network the run is kept with isUpdate 1, and the server's run list for the uid
		// must then hold the same bdate.
		Backend.await(() -> saved(1) != null);
		assertEquals(uid, saved(1).getUid());
		String runs = Backend.call(cb -> new NetApiClient(RuntimeEnvironment.getApplication()).getRunData(uid, "0", cb));
		assertEquals(saved(1).getBdate(), new JSONObject(runs).getJSONArray("data").getJSONObject(0).getLong("bdate"));

		AppConstants.networkType = 0; // no network
		finishRun(2);
		// No wait is needed here, because finishRun already waited for the service to stop, by
		// which time the run is kept with isUpdate 2 and the latest toast shows the no-network
		// message.
		assertEquals(uid, saved(2).getUid());
		assertEquals("上传服务器失败！请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void starsFollowDistanceDurationAndSpeed() throws Exception {
		AMGpsService service = Robolectric.buildService(AMGpsService.class).create().get();
		command(AMGpsService.CMD_START);
		// The figures go straight onto the service's own runData after start, overriding anything
		// GPS would give: 5300 m in 2700 s is about 7.07 km/h.
		service.runData.setDistance(5300); // 45 min at about 7 km/h
		service.runData.setUsetime(2700);
		service.runData.setSpeed(7.07);
		service.useSeconds = 2700;
		command(AMGpsService.CMD_FINISH);
		RunData run = saved(1);
		assertEquals(3, run.getStar());
		// 5300 * 60 * 1.036 / 1000 = 329.448 kcal, the figure expected when a run has no heart
		// data.
		assertEquals(5300 * 60 * 1.036 / 1000, run.getCost(), 1e-9); // no heart data: kcal from distance
	}

	@Test
	public void passingAKilometreSaysSoInTheChosenVoice() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		List<DataSource> said = new ArrayList<DataSource>();
		// Records every clip the service has a MediaPlayer load, each reporting 10 ms so it
		// finishes at once.
		ShadowMediaPlayer.setMediaInfoProvider(clip -> {
			said.add(clip);
			return new ShadowMediaPlayer.MediaInfo(10, 0);
		});
		AMGpsService service = Robolectric.buildService(AMGpsService.class).create().get();
		command(AMGpsService.CMD_START);
		LocationManager gps = RunActivityTest.gps();
		RunActivityTest.satellites(gps, 4, 12f);
		RunActivityTest.fix(gps, 31.2, 121.5);
		Thread.sleep(1500); // the first second of the run sets up the voice
		RunActivityTest.fix(gps, 31.205, 121.5);
		// From 31.2 to 31.205 degrees of latitude is about 0.56 km, so nothing has been said yet.
		assertTrue(said.isEmpty());
		RunActivityTest.fix(gps, 31.21, 121.5); // about 1.1 km
		// Jumping the distance to 20950 m puts the next fix past 21 km, so man_1 must be the only
		// clip heard.
		service.runData.setDistance(20950);
		RunActivityTest.fix(gps, 31.211, 121.5); // past 21 km, for which there is no clip
		command(AMGpsService.CMD_STOP);
		// Clips are loaded as android.resource URIs built from the raw id, so the expected source
		// is built the same way.
		assertEquals(Arrays.asList(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.man_1))), said);
	}

	@Test
	public void aRunWithHeartRateReadingsKeepsTheirTenSecondAverages() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(10, 0));
		app.registerReceiver(TeldeLorApplication.getInstance().getBleHelper(), BleService.createIntentFilter()); // as YSMainActivity does
		app.sendBroadcast(new Intent(BleService.BLE_GATT_CONNECTED));
		app.sendBroadcast(new Intent(BleService.BLE_CHARACTERISTIC_CHANGED).putExtra(BleService.EXTRA_HEART_RATE, 150));
		AMGpsService service = Robolectric.buildService(AMGpsService.class).create().get();
		command(AMGpsService.CMD_START);
		RunActivityTest.satellites(RunActivityTest.gps(), 4, 12f);
		RunActivityTest.fix(RunActivityTest.gps(), 31.2, 121.5);
		runFor(12000); // the run's first second starts sampling; ten readings make a point
		// saved only returns a run with a distance above zero, so one is set before finishing.
		service.runData.setDistance(1200);
		command(AMGpsService.CMD_FINISH);
		assertEquals("150", heartData(saved(1)));
	}

	@Test
	public void aRunEndedUnsavedLeavesNoSamplerForTheNextRun() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(10, 0));
		// Exceptions on the service's or sampler's threads would otherwise pass unseen, so the
		// default handler collects them and is restored in finally.
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			app.registerReceiver(TeldeLorApplication.getInstance().getBleHelper(), BleService.createIntentFilter());
			app.sendBroadcast(new Intent(BleService.BLE_GATT_CONNECTED));
			app.sendBroadcast(new Intent(BleService.BLE_CHARACTERISTIC_CHANGED).putExtra(BleService.EXTRA_HEART_RATE, 150));
			ServiceController<AMGpsService> first = Robolectric.buildService(AMGpsService.class).create();
			command(AMGpsService.CMD_START);
			RunActivityTest.satellites(RunActivityTest.gps(), 4, 12f);
			RunActivityTest.fix(RunActivityTest.gps(), 31.2, 121.5);
			runFor(3000); // sampling and its voice have started
			command(AMGpsService.CMD_STOP); // too short, or "否": nothing is kept
			// After the first service is destroyed, 1.5 s more lets any sampler still ticking run,
			// and fail into the crash list, before the next run starts.
			first.destroy();
			runFor(1500);

			app.sendBroadcast(new Intent(BleService.BLE_CHARACTERISTIC_CHANGED).putExtra(BleService.EXTRA_HEART_RATE, 165)); // a new zone
			AMGpsService second = Robolectric.buildService(AMGpsService.class).create().get();
			command(AMGpsService.CMD_START);
			RunActivityTest.satellites(RunActivityTest.gps(), 4, 12f);
			RunActivityTest.fix(RunActivityTest.gps(), 31.3, 121.5);
			runFor(12000);
			second.runData.setDistance(1200);
			command(AMGpsService.CMD_FINISH);
			// Only 165 may be averaged in the second run; a leftover 150 or any collected crash
			// fails the test.
			assertEquals("165", heartData(saved(1)));
			assertEquals(new ArrayList<Throwable>(), crashes);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(host);
		}
	}

	private static String heartData(RunData run) throws Exception {
		// The heart data is found by sportid equal to the run's id.
		HeartRateData heart = TeldeLorApplication.getInstance().getDbUtils()
				.findFirst(Selector.from(HeartRateData.class).where("sportid", "=", run.getId()));
		return heart.getHeartdata();
	}

	/** Lets the service's and the sampler's one-second threads run, with the main thread serving them. */
	private static void runFor(long millis) throws InterruptedException {
		// Steps of 500 ms, so 12000 ms is 24 sleeps, each followed by idling the main looper.
		for (long ms = 0; ms < millis; ms += 500) {
			Thread.sleep(500);
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		}
	}

	/** A run of a few fixes, finished as RunActivity's "是" does; the host then ends the stopped service. */
	private static void finishRun(int fixes) throws Exception {
		ServiceController<AMGpsService> service = Robolectric.buildService(AMGpsService.class).create();
		command(AMGpsService.CMD_START);
		LocationManager gps = RunActivityTest.gps();
		RunActivityTest.satellites(gps, 4, 12f);
		for (int i = 0; i < fixes; i++)
			RunActivityTest.fix(gps, 31.2 + 0.001 * i, 121.5);
		command(AMGpsService.CMD_FINISH);
		// The service asks to be stopped once it has finished the run, and getNextStoppedService
		// turns non-null only then, so destroy comes after the save or upload path has run.
		Backend.await(() -> org.robolectric.Shadows.shadowOf(service.get()).getNextStoppedService() != null);
		service.destroy();
	}

	private static void command(int cmd) {
		// setPackage keeps the broadcast inside the app, and idling the main looper afterwards
		// delivers it, so the command has taken effect when this returns.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AMGpsService.ACTION_CTRL)
				.putExtra("cmd", cmd).setPackage(RuntimeEnvironment.getApplication().getPackageName()));
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The newest run, when it was kept with this isUpdate (DbProvider keeps its database for the process). */
	private static RunData saved(int isUpdate) throws Exception {
		java.util.List<RunData> runs = TeldeLorApplication.getInstance().getDbUtils().findAll(Selector.from(RunData.class));
		// The last row of findAll is taken as the newest. A row with another isUpdate or no
		// distance gives null, which await treats as not yet saved.
		RunData run = runs.isEmpty() ? null : runs.get(runs.size() - 1);
		return run != null && run.getIsUpdate() == isUpdate && run.getDistance() > 0 ? run : null;
	}
}
