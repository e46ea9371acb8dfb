/*
 * Runs when the stored database version is below the one passed to DbUtils.create. It drops all
 * four entity tables and clears the saved login id, so local data is discarded and the user must
 * sign in again. DbProvider.getDb then recreates the tables empty.
 */
package com.teldelor.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDataCell;
import com.teldelor.bean.User;
import com.teldelor.util.AppPreferences;

class DbUpgradeHandler implements DbUtils.DbUpgradeListener {


        private final Context context;
        DbUpgradeHandler(Context context){
            this.context = context;
        }

		@Override
		public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
			if(newVersion > oldVersion){
				//清空user表 重新登录
				System.out.print("update db");
				try {
					if(db.tableIsExist(User.class))
						db.dropTable(User.class);
					if(db.tableIsExist(RunData.class))
						db.dropTable(RunData.class);
					if(db.tableIsExist(RunDataCell.class))
						db.dropTable(RunDataCell.class);
					if(db.tableIsExist(HeartRateData.class))
						db.dropTable(HeartRateData.class);
					
					AppPreferences.getInstance(context).setLoginId("");//清空loginId
				} catch (DbException e) {
					// A failure is only printed; tables dropped before it stay dropped, and the
					// login id stays set because that step is skipped.
					e.printStackTrace();
				}
			}
		}
    }
