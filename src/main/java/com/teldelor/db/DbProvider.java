/*
 * Lazily creates one shared xUtils DbUtils for the app database at schema version 3, with
 * transactions enabled. Every call then creates the User, RunData, RunDataCell and HeartRateData
 * tables if they are missing, so tables dropped by DbUpgradeHandler come back empty.
 */
package com.teldelor.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDataCell;
import com.teldelor.bean.User;

public class DbProvider {

	static DbUtils db = null;
	
	public static DbUtils getDb(Context context){
		if(db == null){
			System.out.println("db_version=" + 3);
			db = DbUtils.create(context,
					"teldelor.db", 3, new DbUpgradeHandler(context));
		}
		db.configAllowTransaction(true);
		// make sure every table exists before handing out the instance
		try {
			db.createTableIfNotExist(User.class);
			db.createTableIfNotExist(RunData.class);
			db.createTableIfNotExist(RunDataCell.class);
			db.createTableIfNotExist(HeartRateData.class);
		} catch (DbException e) {
			// A failure is only printed, and the instance is still returned, possibly without some
			// tables.
			e.printStackTrace();
		}
		return db;
	}
	
}
