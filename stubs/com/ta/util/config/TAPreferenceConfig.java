// Stand-in for ThinkAndroid's preference-backed configuration (com.ta.util.config.TAPreferenceConfig):
// getPreferenceConfig(Context) gives the one instance, loadConfig() loads it from the app's private
// SharedPreferences.
package com.ta.util.config;

import android.content.Context;
import android.content.SharedPreferences;

public class TAPreferenceConfig implements TAIConfig {
	private static TAPreferenceConfig instance;
	private final Context context;
	private SharedPreferences preferences;

	private TAPreferenceConfig(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized TAIConfig getPreferenceConfig(Context context) {
		if (instance == null) {
			instance = new TAPreferenceConfig(context);
		}
		return instance;
	}

	@Override
	public void loadConfig() {
		preferences = context.getSharedPreferences("ta_config", Context.MODE_PRIVATE);
	}
}
