/*
 * Checks DbProvider's upgrade path. A database written at the current version is marked older
 * directly through SQLite, and reopening it through DbProvider must leave empty recreated tables,
 * an empty stored login id and version 3.
 */
package com.teldelor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.teldelor.bean.User;
import com.teldelor.util.AppPreferences;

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
		// DbProvider.db is a static cache that outlives a test; clearing it makes getDb build a
		// fresh DbUtils, so the version check runs again.
		DbProvider.db = null;
	}

	/** An older database version drops the tables and the stored login (DbUpgradeHandler). */
	@Test
	public void upgradeFromAnOlderVersionEmptiesTheTablesAndLogsOut() throws Exception {
		DbUtils db = DbProvider.getDb(context);
		User user = new User();
		user.setUid("u1");
		db.saveOrUpdate(user);
		AppPreferences.getInstance(context).setLoginId("u1");
		// Opening the same file directly bypasses DbUtils, so setVersion(2) is what the next getDb
		// sees as an older database.
		SQLiteDatabase raw = context.openOrCreateDatabase("teldelor.db", Context.MODE_PRIVATE, null);
		raw.setVersion(2);

		DbProvider.db = null;
		db = DbProvider.getDb(context);
		assertNull(db.findById(User.class, "u1"));
		assertTrue(db.tableIsExist(User.class));
		assertEquals("", AppPreferences.getInstance(context).getLoginId());
		// The raw handle is still open and reads back the version that the reopen wrote.
		assertEquals(3, raw.getVersion());
	}
}
