package com.teldelor.wxapi;

import com.lidroid.xutils.c.b;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.h;
import com.teldelor.util.LocationUtils;

import org.json.JSONException;

/**
 * Callback for the login request. The failure overload does nothing, and exceptions from
 * handleLogin are only printed.
 */
class AuthRequestCallback extends d<String> {
	final WXEntryActivity activity;

	AuthRequestCallback(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(c error, String msg) {
	}

	@Override
	public void a(h<String> response) {
		System.out.println(response.a);
		try {
			LocationUtils.handleLogin(activity, response.a, "", true);
		} catch (b e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
