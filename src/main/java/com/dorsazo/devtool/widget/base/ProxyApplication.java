/*
 * Application that forwards calls by reflection to an optional mirror object of a fixed class
 * name. When mirror is null, each method falls back to the Application's own behaviour or to
 * direct calls on the activity. Every method catches and prints exceptions, so failures show up
 * only as default results: null, 0 or false.
 */
package com.dorsazo.devtool.widget.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.teldelor.devtool.AnimResources;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 分离工程的 Application，存在 mirror 对象时通过反射把调用转发给它，否则使用自身的实现。
 *
 */

public class ProxyApplication extends Application {

	private final String mirrorClassName = "com.xm4399.mirror.core.MirrorApplication";
	/**
	 * When null, every method takes its local fallback branch.
	 */
	private Object mirror = null;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public String getUpdatePkgPath() {
		String result = null;
		try {
			if (mirror != null) {
				// getDeclaredMethod finds only methods declared on the mirror class itself,
				// including non-public ones, which is why setAccessible follows.
				Method m = Class.forName(mirrorClassName).getDeclaredMethod("getUpdatePkgPath");
				m.setAccessible(true);
				result = m.invoke(mirror).toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void delegateTransition(final Activity activity, int enterAnim, int exitAnim) {
		try {
			if (mirror != null) {
				// 按资源 id 查出动画字段名，交给 mirror 按名字处理
				Field[] fields = AnimResources.class.getDeclaredFields();
				int isize = fields.length;
				String eanim = "";
				String oanim = "";
				for (int i = 0; i < isize; i++) {
					Field field = fields[i];
					if (field.getInt(null) == enterAnim)
						eanim = field.getName();
					if (field.getInt(null) == exitAnim)
						oanim = field.getName();
					if (!eanim.equals("") && !oanim.equals("")) {
						break;
					}
				}
				// If either id matches no field, nothing is invoked and no animation is applied.
				if (!eanim.equals("") && !oanim.equals("")) {
					Class<?>[] parameterTypes = new Class<?>[3];
					parameterTypes[0] = Activity.class;
					parameterTypes[1] = String.class;
					parameterTypes[2] = String.class;
					Object[] argsObjects = new Object[3];
					argsObjects[0] = activity;
					argsObjects[1] = eanim;
					argsObjects[2] = oanim;
					Method m = Class.forName(mirrorClassName).getMethod("overridePendingTransition", parameterTypes);
					m.setAccessible(true);
					m.invoke(mirror, argsObjects);
				}
			} else {
				((MirrorActivity) activity).applyPendingTransition(enterAnim, exitAnim);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		try {
			if (mirror != null) {
				Class<?>[] parameterTypes = new Class<?>[3];
				parameterTypes[0] = Activity.class;
				parameterTypes[1] = Intent.class;
				parameterTypes[2] = int.class;
				Object[] argsObjects = new Object[3];
				argsObjects[0] = activity;
				argsObjects[1] = intent;
				// requestCode is autoboxed here. getMethod with int.class matches a primitive int
				// parameter, and invoke unboxes it again.
				argsObjects[2] = requestCode;
				Method m = Class.forName(mirrorClassName).getMethod("startActivityForResult", parameterTypes);
				m.setAccessible(true);
				m.invoke(mirror, argsObjects);
			} else {
				((MirrorActivity) activity).startActivityForResultDirect(intent, requestCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getVersionName() {
		String result = null;
		try {
			if (mirror != null) {
				Method m = Class.forName(mirrorClassName).getMethod("getVersionName");
				m.setAccessible(true);
				result = (String) m.invoke(mirror);
			} else {
				PackageManager manager = this.getPackageManager();
				// Reads this app's own package info from the package manager.
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);

				result = info.versionName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int getVersionCode() {
		int result = 0;
		try {
			if (mirror != null) {
				Method m = Class.forName(mirrorClassName).getMethod("getVersionCode");
				m.setAccessible(true);
				// The mirror's result is converted through its string form. A non-numeric value
				// throws, which is caught, and the method returns 0.
				result = Integer.parseInt(m.invoke(mirror).toString());
			} else {
				PackageManager manager = this.getPackageManager(); // 获取包管理器
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);// 获取包信息
				// 返回版本号
				result = info.versionCode;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void startActivity(Intent intent) {
		try {
			if (mirror != null) {
				Class<?>[] parameterTypes = new Class<?>[1];
				parameterTypes[0] = Intent.class;
				Object[] argsObjects = new Object[1];
				argsObjects[0] = intent;
				Method m = Class.forName(mirrorClassName).getMethod("startActivity", parameterTypes);
				m.setAccessible(true);
				m.invoke(mirror, argsObjects);
			} else {
				// Without a mirror, the activity starts from the Application context, so callers
				// must already have set NEW_TASK.
				super.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public ComponentName startService(Intent service) {
		ComponentName result = null;
		try {
			if (mirror != null) {
				Class<?>[] parameterTypes = new Class<?>[1];
				parameterTypes[0] = Intent.class;
				Object[] argsObjects = new Object[1];
				argsObjects[0] = service;
				Method m = Class.forName(mirrorClassName).getMethod("startService", parameterTypes);
				m.setAccessible(true);
				// Stays null if reflection fails.
				result = (ComponentName) m.invoke(mirror, argsObjects);
			} else {
				result = super.startService(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public boolean stopService(Intent name) {
		boolean result = false;
		try {
			if (mirror != null) {
				Class<?>[] parameterTypes = new Class<?>[1];
				parameterTypes[0] = Intent.class;
				Object[] argsObjects = new Object[1];
				argsObjects[0] = name;
				Method m = Class.forName(mirrorClassName).getMethod("stopService", parameterTypes);
				m.setAccessible(true);
				// The boxed result is cast and unboxed. Any exception leaves the result false.
				result = (Boolean) m.invoke(mirror, argsObjects);
			} else {
				result = super.stopService(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
