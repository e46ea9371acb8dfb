/*
 * A JUnit rule that starts each test with empty app tables and a BackendServer keeping its files
 * in a temporary folder. It points the JVM's http.proxyHost and http.proxyPort at that server's
 * port. Static helpers make the app's callback requests blocking by pumping the main looper until
 * a reply arrives. register walks the preregister, SMS-code, profile and login steps in the order
 * the app's screens call them.
 */
package com.teldelor.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDataCell;
import com.teldelor.bean.User;
import com.teldelor.stub.backend.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test rule: the backend stand-in in-process on a free port, with the app's URLs pointed at it. */
public class Backend extends ExternalResource {

	/**
	 * Not declared as a rule itself, so before and after create and delete it by hand. It holds
	 * the server's data folder and the avatar files that register makes.
	 */
	public final TemporaryFolder tmp = new TemporaryFolder();
	public File data;
	private BackendServer server;

	@Override
	protected void before() throws Throwable {
		// the app keeps its database in a static (DbProvider) that outlives a test: start from an empty phone
		DbUtils db = TeldeLorApplication.getInstance().getDbUtils();
		// Dropping and then recreating each table empties it but keeps the schema the app expects.
		for (Class<?> table : new Class<?>[] { User.class, RunData.class, RunDataCell.class, HeartRateData.class }) {
			db.dropTable(table);
			db.createTableIfNotExist(table);
		}
		tmp.create();
		data = tmp.newFolder("backend");
		// Port 0 lets the server take any free port, which getPort reports for the proxy setting.
		server = BackendServer.start(data, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@Override
	protected void after() {
		// The proxy properties are JVM-wide, so they must be cleared here, or every later test
		// would keep sending HTTP to this closed port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
		tmp.delete();
	}

	/** Runs the main looper until the condition holds (requests answer on background threads). */
	public static void await(Callable<Boolean> condition) throws Exception {
		// The condition is checked before each sleep, so one that already holds returns at once.
		// Otherwise the wait fails after 30 seconds.
		for (long end = System.currentTimeMillis() + 30000; !condition.call();) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Makes one request and returns the body its callback got. */
	public static String call(Consumer<RequestCallBack<String>> request) throws Exception {
		// A one-element array, because the anonymous callback can only write through an
		// effectively final reference. A failure is stored as a non-null "failure ..." string, so
		// the wait ends either way.
		final String[] reply = new String[1];
		request.accept(new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> info) {
				reply[0] = info.result;
			}

			public void onFailure(HttpException error, String msg) {
				reply[0] = "failure " + msg;
			}
		});
		await(() -> reply[0] != null);
		return reply[0];
	}

	public static String r(String reply) throws Exception {
		// Every reply is a JSON object whose "r" field holds the result code, which the tests
		// compare as a string such as "1" or "-1".
		return new JSONObject(reply).getString("r");
	}

	/** The SMS code the server sent last to this phone, read from its outbox. */
	public String smsCode(String phone) throws Exception {
		String code = null;
		// Scans the whole outbox, keeping the last word of the last line that mentions the phone,
		// so the newest code wins. It returns null when the phone never appears.
		for (String line : Files.readAllLines(new File(data, "outbox.txt").toPath(), StandardCharsets.UTF_8))
			if (line.contains(phone))
				code = line.substring(line.lastIndexOf(' ') + 1);
		return code;
	}

	/** Registers the phone as the register screens do, and returns the login reply. */
	public String register(String phone, String pwd) throws Exception {
		NetApiClient api = new NetApiClient(RuntimeEnvironment.getApplication());
		File avatar = tmp.newFile();
		Files.write(avatar.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		assertEquals("1", r(call(cb -> api.preregister(phone, cb))));
		String code = smsCode(phone);
		assertNotNull(code);
		assertEquals("1", r(call(cb -> api.validateCode(phone, code, cb))));
		assertEquals("1", r(call(cb -> api.registerInfo(phone, pwd, "runner", avatar, cb))));
		return call(cb -> api.login(phone, pwd, cb));
	}
}
