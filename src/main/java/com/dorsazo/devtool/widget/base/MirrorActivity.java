/*
 * Activity base class that routes navigation, transitions and service calls through the
 * Application. When the Application's runtime class is exactly android.app.Application, every call
 * goes straight to the platform. Otherwise the Application is treated as a ProxyApplication and
 * calls are handed to it. ProxyApplication can call back into applyPendingTransition and
 * startActivityForResultDirect, which skip the proxy. The two flags make overridePendingTransition
 * and startActivityForResult alternate between delegating and calling the platform.
 */
package com.dorsazo.devtool.widget.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * 分离 Activity 的基类，
 * Application 不是 android.app.Application 时通过代理的形式来控制。
 *
 */
public class MirrorActivity extends Activity {
	// 避免重复调用
	private boolean inTransition = false;
	/**
	 * Same alternation as inTransition, applied to startActivityForResult.
	 */
	private boolean inActivityResult = false;

	protected String getUpdatePkgPath() {
		Application app = getApplication();
		// An exact class-name match leaves this branch empty, so the method returns null. Any
		// other Application that is not a ProxyApplication fails the cast; the exception is
		// caught, printed and null is returned.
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

	/**
	 * 直接调用父类的 overridePendingTransition，不经过代理。
	 */
	public void applyPendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * Reaches the platform without passing through the overridden method. ProxyApplication uses it
	 * when it has no mirror.
	 */
	public void startActivityForResultDirect(Intent intent, int requestCode) {
		System.out.println("-----调用super");
		super.startActivityForResult(intent, requestCode);
	}

	protected String getVersionName() {
		Application app = getApplication();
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
		// A plain Application yields 0, and so does a caught cast failure.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		Application app = getApplication();
		if (app.getClass().getName().equals("android.app.Application")) {
			super.overridePendingTransition(enterAnim, exitAnim);
		} else {
			try {
				// The first call sets the flag and delegates. The next call, made while the flag
				// is still set, clears it and applies the animation on the platform.
				if (!inTransition) {
					inTransition = true;
					((ProxyApplication) app).delegateTransition(this, enterAnim, exitAnim);
				} else {
					inTransition = false;
					super.overridePendingTransition(enterAnim, exitAnim);
				}
			} catch (Exception e) {
				System.out.println("---------overridePendingTransition失败 你的Application可能没有继承ObjApplication");
			}
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// ACTION_VIEW intents always go to the platform and are never proxied.
		if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
			super.startActivity(intent);
		} else {
			Application app = getApplication();
			if (app.getClass().getName().equals("android.app.Application")) {
				super.startActivity(intent);
			} else {
				// Starting an activity from an Application context requires
				// FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				app.startActivity(intent);
			}
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		Application app = getApplication();
		if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
			startActivityForResultDirect(intent, requestCode);
		} else if (app.getClass().getName().equals("android.app.Application")) {
			startActivityForResultDirect(intent, requestCode);
		} else {
			try {
				if (!inActivityResult) {
					inActivityResult = true;
					ProxyApplication tapp = ((ProxyApplication) app);
					// Adds the multiple-task flag before handing off, so the intent reaching the
					// proxy already carries it.
					intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					tapp.startActivityForResult(this, intent, requestCode);
				} else {
					inActivityResult = false;
					startActivityForResultDirect(intent, requestCode);
				}
			} catch (Exception e) {
				System.out.println("---------getUpdatePkgPath失败 你的Application可能没有继承ObjApplication");
			}
		}
	}

	@Override
	public ComponentName startService(Intent service) {
		Application app = getApplication();
		// Under a non-plain Application, services are started and stopped by the Application
		// itself.
		if (app.getClass().getName().equals("android.app.Application")) {
			return super.startService(service);
		} else {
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
