/*
 * Syncs run records between the local xUtils database and a server, through the net API held by
 * TeldeLorApplication. Network callbacks parse each JSON reply and post a message code to a
 * handler on a private HandlerThread, where SyncMessageCallback does the database work. A
 * user-info success saves the user and starts a download. A loaded batch inserts runs that are not
 * yet stored, matched by bdate, and then advances the lasttime cursor. A "-3" reply to a download
 * started with isUserInfoUpdate true starts an upload of rows whose uid is empty. Track and
 * heart-rate data sit in their own tables keyed by sportid, so saveRecord splits them out and
 * attachDetails joins them back in before upload.
 */
package com.teldelor.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldelor.TeldeLorApplication;
import com.teldelor.bean.HeartRateData;
import com.teldelor.bean.RunData;
import com.teldelor.bean.RunDataCell;
import com.teldelor.bean.RunDatas;
import com.teldelor.bean.User;
import com.teldelor.bean.Users;
import com.dorsazo.devtool.util.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动记录同步工具类
 *
 */
public class SportDataSync {
	/**
	 * Codes posted by the callbacks; only 1, 3 and 7 have a case in handleMessage, and the others
	 * fall to the default branch, which does nothing.
	 */
	private static final int MSG_USER_UPDATED = 1;
	private static final int MSG_USER_FAILED = 2;
	private static final int MSG_RECORDS_LOADED = 3;
	private static final int MSG_DOWNLOAD_FAILED = 4;
	private static final int MSG_UPLOAD_DONE = 5;
	private static final int MSG_UPLOAD_FAILED = 6;
	private static final int MSG_PENDING_UPLOAD = 7;

	/**
	 * Set by UserInfoCallback before it posts MSG_USER_UPDATED, then read on the handler thread.
	 */
	User user;
	/**
	 * Server cursor from the latest successful download; it is copied to the current user only
	 * after that batch is stored.
	 */
	String lasttime;
	DbUtils dbManager;
	/**
	 * Latest downloaded batch, handed from RunDataDownloadCallback to the MSG_RECORDS_LOADED case.
	 */
	List<RunData> records;
	Context context;
	Handler handler;
    public static final String ACTION_SPORT_RECORD_SUCCESS = "com.teldelor.utils.SPORT_RECORD_SUCCESS";
	public SportDataSync(Context context){
		this.context = context;
		init();
	}

	/**
	 * Stamps the current uid on the record in memory only; the row in the database changes when
	 * RunDataSaveCallback's update succeeds.
	 */
	private void uploadRecord(RunData record){
		record.setUid(TeldeLorApplication.getInstance().getCurrentUser().getUid());
		TeldeLorApplication.getInstance().getNetApi().uploadRunData(record, new RunDataSaveCallback(record));
	}

	// 从数据库补全轨迹和心率数据
	final RunData attachDetails(RunData record){
		RunDataCell runDetails = null;
		HeartRateData heartRateDetails = null;
		try {
			runDetails = dbManager.findFirst(Selector.from(RunDataCell.class).where("sportid", "=", record.getId()));
			heartRateDetails = dbManager.findFirst(Selector.from(HeartRateData.class).where("sportid", "=", record.getId()));
		} catch (DbException e2) {
			e2.printStackTrace();
		}
		if (runDetails!=null)
			record.setLocation(runDetails.getLocation());
		if (heartRateDetails!=null)
			record.setHeartdata(heartRateDetails.getHeartdata());
		return record;
	}

	private void init(){
		this.dbManager = TeldeLorApplication.getInstance().getDbUtils();
		// The thread must be started before getLooper, which waits until the thread's looper is
		// ready.
		HandlerThread ht = new HandlerThread("update_bank");
		ht.start();
		this.handler = new Handler(ht.getLooper(), new SyncMessageCallback());
	}

	/**
	 * Saves the run row, then takes the highest id in the table as that row's id and uses it as
	 * sportid for the detail rows. This holds only while no other RunData insert comes between the
	 * two steps.
	 */
	final void saveRecord(RunData record) throws DbException{
		try {
			dbManager.save(record);
			// 取刚保存记录的最大id
			DbModel dbModel=dbManager.findDbModelFirst(Selector.from(RunData.class)
					.select("id").orderBy("id", true));
			if (dbModel!=null){
				int rid = dbModel.getInt("id");
				// A null or empty location writes no track row; the heart-rate data below follows
				// the same rule.
				if ((record.getLocation()!=null)&&(!record.getLocation().equals(""))){
					RunDataCell cell = new RunDataCell();
					cell.setSportid(rid);
					cell.setLocation(record.getLocation());
					dbManager.save(cell);
				}
				if ((record.getHeartdata()!=null)&&(!record.getHeartdata().equals(""))){
					HeartRateData heart = new HeartRateData();
					heart.setSportid(rid);
					heart.setHeartdata(record.getHeartdata());
					dbManager.save(heart);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
			// Rethrown so that the batch loop in the MSG_RECORDS_LOADED case stops, and the cursor
			// update there is skipped.
			throw e;
		}
	}

	public void fetchUserInfo(){
		UserInfoCallback userCall = new UserInfoCallback();
		TeldeLorApplication.getInstance().getNetApi().getUserInfo(TeldeLorApplication.getInstance().getCurrentUser().getUid(), userCall);
	}

	/**
	 * Asks for the current user's runs since the user's stored lasttime; the flag only decides
	 * what a "-3" reply leads to.
	 */
	public void downloadRecords(boolean isUserInfoUpdate){
		RunDataDownloadCallback dlCall = new RunDataDownloadCallback(isUserInfoUpdate);
		System.out.println("getUid()="+TeldeLorApplication.getInstance().getCurrentUser().getUid());
		System.out.println("getLasttime()="+TeldeLorApplication.getInstance().getCurrentUser().getLasttime());
		TeldeLorApplication.getInstance().getNetApi().getRunData(TeldeLorApplication.getInstance().getCurrentUser().getUid(), TeldeLorApplication.getInstance().getCurrentUser().getLasttime(), dlCall);
	}

	/**
	 * Sends rows with isUpdate 2. attachDetails returns the same object it is given, so each
	 * upload carries its track and heart data. On an "r" of "1" the callback sets isUpdate to 1
	 * and saves it, so the row drops out of this query.
	 */
	public void uploadPending(){
		try {
			List<RunData> records = dbManager.findAll(Selector
					.from(RunData.class).where("isUpdate", "=", 2));
			for (int i = 0; i < records.size(); i++) {
				RunData details = attachDetails(records.get(i));
				TeldeLorApplication.getInstance().getNetApi().uploadRunData(records.get(i), new RunDataUploadCallback(details));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	class SyncMessageCallback implements Handler.Callback{
		final SportDataSync owner;

		SyncMessageCallback(){
			this.owner = SportDataSync.this;
		}

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_USER_UPDATED:
				// The user fetched from the server keeps the current user's lasttime, so saving it
				// does not move the download cursor.
				owner.user.setLasttime(TeldeLorApplication.getInstance().getCurrentUser().getLasttime());
				TeldeLorApplication.getInstance().saveUser(owner.user);
				//同步跑步数据
				owner.downloadRecords(false);
				break;
			case MSG_PENDING_UPLOAD:
				try {
					List<RunData> records = owner.dbManager.findAll(Selector
							.from(RunData.class).where("uid", "=", ""));
					for (int i = 0; i < records.size(); i++) {
						RunData details = owner.attachDetails(records.get(i));
						owner.uploadRecord(details);
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case MSG_RECORDS_LOADED:
				try {
					List<RunData> existRuns = owner.dbManager.findAll(Selector
							.from(RunData.class).where("uid", "=", TeldeLorApplication.getInstance().getCurrentUser().getUid()));
					// Duplicates are found by bdate as text among this user's stored runs. For
					// example, with stored bdates 100 and 200 and a batch of 200 and 300, only 300
					// is saved.
					List<String> existTimes = new ArrayList<String>();
					for (int i = 0; i < existRuns.size(); i++) {
						existTimes.add(existRuns.get(i).getBdate()+"");
					}
					for (int i = 0; i < owner.records.size(); i++) {
						if (!existTimes.contains(owner.records.get(i).getBdate()+"")) {
							// Downloaded rows are given the current uid, so the next run of this
							// case finds them among existing runs.
							owner.records.get(i).setUid(TeldeLorApplication.getInstance().getCurrentUser().getUid());
							owner.saveRecord(owner.records.get(i));
						}
					}
					// The broadcast and the cursor update come after all inserts. A DbException
					// while listing existing rows or saving one skips both, so the same range is
					// fetched again.
					Intent intent = new Intent();
					intent.setAction(ACTION_SPORT_RECORD_SUCCESS);
					owner.context.sendBroadcast(intent);
					TeldeLorApplication.getInstance().getCurrentUser().setLasttime(owner.lasttime);
					TeldeLorApplication.getInstance().saveUser(TeldeLorApplication.getInstance().getCurrentUser());
				} catch (DbException e) {
					e.printStackTrace();
				}
			default:
				break;
			}
			return false;
		}

	}

	class UserInfoCallback extends RequestCallBack<String> {
		final SportDataSync owner;

		UserInfoCallback(){
			this.owner = SportDataSync.this;
		}

		@Override
		public void onFailure(HttpException error, String errorMsg) {
			owner.handler.sendEmptyMessage(MSG_USER_FAILED);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			System.out.println("arg0.result=" + responseInfo.result);
			// An unparseable reply, or any "r" other than "1", posts MSG_USER_FAILED.
			Users us = JsonUtils.fromJson(Users.class,
					responseInfo.result);
			if ((us == null) || (!us.getR().equals("1"))) {
				owner.handler.sendEmptyMessage(MSG_USER_FAILED);
			} else {
				owner.user = us.getData();
				// The server's user data gets the uid of the logged-in user before it is saved.
				owner.user.setUid(TeldeLorApplication.getInstance().getCurrentUser().getUid());
				owner.handler.sendEmptyMessage(MSG_USER_UPDATED);
			}
		}
	}

	class RunDataDownloadCallback extends RequestCallBack<String>{
		final SportDataSync owner;
		private final boolean refreshOnFail;

		RunDataDownloadCallback(boolean isUserInfoUpdate){
			this.owner = SportDataSync.this;
			this.refreshOnFail = isUserInfoUpdate;
		}

		@Override
		public void onFailure(HttpException error, String errorMsg) {
			owner.handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			System.out.println("arg0.result="+responseInfo.result);
			RunDatas rds = JsonUtils.fromJson(RunDatas.class, responseInfo.result);
			// lasttime and records are set before the message is posted, so the handler thread
			// reads this batch.
			if ((rds != null) && (rds.getR().equals("1"))) {
				owner.lasttime = rds.getLasttime();
				owner.records = rds.getData();
				owner.handler.sendEmptyMessage(MSG_RECORDS_LOADED);
			} else if ((rds != null) && rds.getR().equals("-3") && refreshOnFail) {
				owner.handler.sendEmptyMessage(MSG_PENDING_UPLOAD);
			} else {
				owner.handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
			}
		}
	}

	class RunDataUploadCallback extends RequestCallBack<String>{
		final SportDataSync owner;
		private final RunData record;

		RunDataUploadCallback(RunData record){
			this.owner = SportDataSync.this;
			this.record = record;
		}

		@Override
		public void onFailure(HttpException error, String errorMsg) {
			owner.handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				JSONObject js = new JSONObject(responseInfo.result);
				// Only an "r" of "1" marks the record as uploaded (isUpdate 1). A reply that is
				// not JSON posts no message at all.
				if (js.getString("r").equals("1")) {
					this.record.setIsUpdate(1);
					try {
						owner.dbManager.saveOrUpdate(this.record);
					} catch (DbException e) {
						e.printStackTrace();
					}
					owner.handler.sendEmptyMessage(MSG_UPLOAD_DONE);
				} else {
					owner.handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	class RunDataSaveCallback extends RequestCallBack<String>{
		final SportDataSync owner;
		private final RunData record;

		RunDataSaveCallback(RunData record){
			this.owner = SportDataSync.this;
			this.record = record;
		}

		@Override
		public void onFailure(HttpException error, String errorMsg) {
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				JSONObject js = new JSONObject(responseInfo.result);
				if (js.getString("r").equals("1")){
					try {
						// Writes the in-memory record, which now carries the current uid, so the
						// row no longer matches the empty-uid query.
						owner.dbManager.update(this.record);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
