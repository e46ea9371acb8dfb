/*
 * Keeps a few app settings (login id and type, a start image URL, a restore string, a run-start
 * flag, a heart-rate switch and the voice gender) in the default SharedPreferences, behind one
 * lazily created instance. Every getInstance call rebinds the shared static preferences handle
 * from the given context, so getInstance has to run before any getter or setter. Setters write
 * with commit, which stores synchronously on the calling thread, and getters fall back to a fixed
 * default when a key was never written.
 */
package com.teldelor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
	private static final String KEY_LOGIN_ID = "yspb_login_id";
	private static final String KEY_BEGIN_IMG_URL = "yspb_begin_img_url";
	private static final String KEY_APP_RESTORE = "yspb_app_restore";
	private static final String KEY_START_RUN_FLAG = "yspb_start_run_flag";
	private static final String KEY_HEART_RATE_CB = "yspb_heart_rate_cb";
	private static final String KEY_VOICE_GENDER = "yspb_voice_gender";
	private static final String KEY_LOGIN_TYPE = "yspb_login_type";

	private static AppPreferences instance;
	/**
	 * Static and reassigned on every getInstance call, so all holders of the instance read and
	 * write through the handle from the latest context passed in.
	 */
	private static SharedPreferences prefs;

	public static AppPreferences getInstance(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (instance == null) {
			instance = new AppPreferences();
		}
		return instance;
	}

	public String getAppRestore() {
		return prefs.getString(KEY_APP_RESTORE, "");
	}

	public void setLoginType(int loginType) {
		// The boolean that commit returns is not checked here.
		prefs.edit().putInt(KEY_LOGIN_TYPE, loginType).commit();
	}

	public void setAppRestore(String appRestore) {
		prefs.edit().putString(KEY_APP_RESTORE, appRestore).commit();
	}

	public void setHeartRateEnabled(boolean enabled) {
		prefs.edit().putBoolean(KEY_HEART_RATE_CB, enabled).commit();
	}

	public String getBeginImgUrl() {
		return prefs.getString(KEY_BEGIN_IMG_URL, "");
	}

	public void setStartRunFlag(int flag) {
		prefs.edit().putInt(KEY_START_RUN_FLAG, flag).commit();
	}

	public void setBeginImgUrl(String url) {
		prefs.edit().putString(KEY_BEGIN_IMG_URL, url).commit();
	}

	public void setLoginId(String loginId) {
		prefs.edit().putString(KEY_LOGIN_ID, loginId).commit();
	}

	public boolean isHeartRateEnabled() {
		// Defaults to true, so heart-rate prompts count as on until set otherwise.
		return prefs.getBoolean(KEY_HEART_RATE_CB, true);
	}

	public String getLoginId() {
		return prefs.getString(KEY_LOGIN_ID, "");
	}

	public void setVoiceGender(String gender) {
		prefs.edit().putString(KEY_VOICE_GENDER, gender).commit();
	}

	public int getLoginType(){
		return prefs.getInt(KEY_LOGIN_TYPE, 0);
	}

	public int getStartRunFlag() {
		return prefs.getInt(KEY_START_RUN_FLAG, 0);
	}

	public String getVoiceGender() {
		// Defaults to "1", so an unset value selects the same clip set as "1".
		return prefs.getString(KEY_VOICE_GENDER, "1");
	}
	
	/**
	 * Maps "0", "1" and "2" to their labels; any other stored value, for example "5", gets the
	 * same label as "1".
	 */
	public String getVoiceGenderLabel() {
		return ((prefs.getString(KEY_VOICE_GENDER, "1").equals("0")) ? "关"
				: ((prefs.getString(KEY_VOICE_GENDER, "1").equals("1")) ? "男声"
						: (prefs.getString(KEY_VOICE_GENDER, "1").equals("2") ? "女声" : "男声")));
	}
}
