/*
 * FragmentActivity counterpart of the mirror base class: navigation and service calls go to the
 * platform under an exact android.app.Application and through the Application otherwise. Unlike
 * the plain-Activity version, it has no ACTION_VIEW bypass, no re-entrancy flags and no transition
 * routing. The version and path getters return null or 0 for a plain Application or on a caught
 * cast failure.
 */
package com.dorsazo.devtool.widget.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 要使用支持分离插件的class，需要继承的类
 *
 */
public class SupportMirrorActivity extends FragmentActivity {

	protected String getVersionName() {
		Application app = getApplication();
		// The empty branch falls through to the null return.
		if (app.getClass().getName().equals("android.app.Application")) {
		} else {
			try {
				return ((ProxyApplication) app).getVersionName();
			} catch (Exception e) {
				System.out.println("---------getUpdatePkgPath失败 你的Application可能没有继承ObjApplication");
			}
		}
		return null;
	}

	protected int getVersionCode() {
		Application app = getApplication();
		if (app.getClass().getName().equals("android.app.Application")) {
		} else {
			try {
				return ((ProxyApplication) app).getVersionCode();
			} catch (Exception e) {
				System.out.println("---------getUpdatePkgPath失败 你的Application可能没有继承ObjApplication");
			}
		}
		return 0;
	}

	protected String getUpdatePkgPath() {
		Application app = getApplication();
		if (app.getClass().getName().equals("android.app.Application")) {
		} else {
			try {
				return ((ProxyApplication) app).getUpdatePkgPath();
			} catch (Exception e) {
				System.out.println("---------getUpdatePkgPath失败 你的Application可能没有继承ObjApplication");
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void startActivity(Intent intent) {
		Application app = getApplication();
		if (app.getClass().getName().equals("android.app.Application")) {
			super.startActivity(intent);
		} else {
			// 从 Application 启动 Activity 需要 NEW_TASK
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			app.startActivity(intent);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		Application app = getApplication();
		if (app.getClass().getName().equals("android.app.Application")) {
			super.startActivityForResult(intent, requestCode);
		} else {
			// Adds NEW_TASK, then relies on the Application being a ProxyApplication; the cast
			// here is not guarded by a catch.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			((ProxyApplication) app).startActivityForResult(this, intent, requestCode);
		}
	}

	@Override
	public ComponentName startService(Intent service) {

		Application app = getApplication();
		if (app.getClass().getName().equals("android.app.Application")) {
			return super.startService(service);
		} else {

			// Delegates to the Application, which for a ProxyApplication may forward to its
			// mirror.
			return app.startService(service);
		}
	}

	@Override
	public boolean stopService(Intent name) {
		Application app = getApplication();
		if (app.getClass().getName().equals("android.app.Application")) {
			return super.stopService(name);
		} else {
			return app.stopService(name);
		}
	}
}
