package com.teldelor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDataCell;
import com.teldelor.bean.User;
import com.teldelor.util.AppPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbProviderTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		DbProvider.db = null;
	}

	private static RunData run(String uid, double distance, int isUpdate) {
		RunData run = new RunData();
		run.setUid(uid);
		run.setDistance(distance);
		run.setIsUpdate(isUpdate);
		return run;
	}

	/** TeldeLorApplication's user calls, and the run calls of SportDataSync, AMGpsService, Rate4RunActivity and ProfileFragment. */
	@Test
	public void savedUserAndRunsAreFoundAgain() throws Exception {
		DbUtils db = DbProvider.getDb(context);
		for (Class<?> table : new Class<?>[] { User.class, RunData.class, RunDataCell.class, HeartRateData.class })
			assertTrue(db.tableIsExist(table));

		TeldeLorApplication app = (TeldeLorApplication) context;
		User user = new User();
		user.setUid("o'neil");
		user.setNickname("first");
		app.saveUser(user);
		user.setNickname("second");
		app.saveUser(user);
		app.setCurrentUser(null);
		assertEquals("second", app.getCurrentUser().getNickname());
		assertNull(db.findById(User.class, "other"));

		db.save(run("o'neil", 5234, 2));
		db.save(run("o'neil", 800, 2));
		db.save(run("", 100, 0));
		DbModel last = db.findDbModelFirst(Selector.from(RunData.class).select("id").orderBy("id", true));
		int rid = last.getInt("id");
		assertEquals(3, rid);
		RunDataCell cell = new RunDataCell();
		cell.setSportid(2);
		cell.setLocation("30.1|120.2");
		db.save(cell);
		RunDataCell found = db.findFirst(Selector.from(RunDataCell.class).where("sportid", "=", 2));
		assertEquals("30.1|120.2", found.getLocation());
		assertNull(db.findFirst(Selector.from(HeartRateData.class).where("sportid", "=", 2)));
		assertEquals(800, db.findById(RunData.class, 2).getDistacne(), 0);

		DbModel total = db.findDbModelFirst(Selector.from(RunData.class)
				.select(new String[] { "count(*) as total" }).where("uid", "=", "o'neil"));
		assertFalse(total.isEmpty("total"));
		assertEquals(2, (int) total.getDouble("total"));

		List<RunData> pending = db.findAll(Selector.from(RunData.class).where("isUpdate", "=", 2));
		assertEquals(2, pending.size());
		pending.get(0).setIsUpdate(1);
		db.saveOrUpdate(pending.get(0));
		assertEquals(1, db.findAll(Selector.from(RunData.class).where("isUpdate", "=", 2)).size());
	}

	/** An older database version drops the tables and the stored login (DbUpgradeHandler). */
	@Test
	public void upgradeFromAnOlderVersionEmptiesTheTablesAndLogsOut() throws Exception {
		DbUtils db = DbProvider.getDb(context);
		User user = new User();
		user.setUid("u1");
		db.saveOrUpdate(user);
		AppPreferences.getInstance(context).setLoginId("u1");
		SQLiteDatabase raw = context.openOrCreateDatabase("teldelor.db", Context.MODE_PRIVATE, null);
		raw.setVersion(2);

		DbProvider.db = null;
		db = DbProvider.getDb(context);
		assertNull(db.findById(User.class, "u1"));
		assertTrue(db.tableIsExist(User.class));
		assertEquals("", AppPreferences.getInstance(context).getLoginId());
		assertEquals(3, raw.getVersion());
	}
}
