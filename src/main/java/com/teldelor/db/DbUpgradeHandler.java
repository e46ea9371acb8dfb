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
					if(db.f(User.class))
						db.g(User.class);
					if(db.f(RunData.class))
						db.g(RunData.class);
					if(db.f(RunDataCell.class))
						db.g(RunDataCell.class);
					if(db.f(HeartRateData.class))
						db.g(HeartRateData.class);
					
					AppPreferences.getInstance(context).setLoginId("");//清空loginId
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
    }
