// Stand-in for xUtils 2 (com.lidroid.xutils): one result row of DbUtils.findDbModelFirst, every
// column held as text under its (alias) name.
package com.lidroid.xutils.db.table;

import android.text.TextUtils;

import java.util.HashMap;

public class DbModel {
	private final HashMap<String, String> data = new HashMap<String, String>();

	public void add(String columnName, String value) {
		data.put(columnName, value);
	}

	public String getString(String columnName) {
		return data.get(columnName);
	}

	public int getInt(String columnName) {
		return Integer.parseInt(getString(columnName));
	}

	public double getDouble(String columnName) {
		return Double.parseDouble(getString(columnName));
	}

	public boolean isEmpty(String columnName) {
		return TextUtils.isEmpty(getString(columnName));
	}
}
