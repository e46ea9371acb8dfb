// Stand-in for ThinkAndroid's preference-backed configuration (com.ta.util.a.b): a(Context) gives
// the one instance, a() loads it from the app's private SharedPreferences.
package com.ta.util.a;

import android.content.Context;
import android.content.SharedPreferences;

public class b implements a_2 {
	private static b instance;
	private final Context context;
	private SharedPreferences preferences;

	private b(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized a_2 a(Context context) {
		if (instance == null) {
			instance = new b(context);
		}
		return instance;
	}

	@Override
	public void a() {
		preferences = context.getSharedPreferences("ta_config", Context.MODE_PRIVATE);
	}
}
