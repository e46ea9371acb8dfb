// Stand-in for Umeng analytics (MobclickAgent, obfuscated as com.umeng.a.g): the calls the app makes; records nothing.
package com.umeng.a;

import android.content.Context;

public class g {

	/** onPageStart */
	public static void a(String page) {
	}

	/** onPageEnd */
	public static void b(String page) {
	}

	/** onPause */
	public static void a(Context context) {
	}

	/** onResume */
	public static void b(Context context) {
	}

	/** onEvent */
	public static void b(Context context, String eventId) {
	}

	/** updateOnlineConfig */
	public static void d(Context context) {
	}

	/** openActivityDurationTrack */
	public static void d(boolean track) {
	}
}
