// Stand-in for xUtils 2 (com.lidroid.xutils): a Selector narrowed to chosen column expressions,
// read back as DbModel rows.
package com.lidroid.xutils.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

/**
 * Queries only the chosen column expressions, joined with commas, through the wrapped Selector.
 */
public class DbModelSelector {
	private final Selector selector;
	private final String[] columnExpressions;

	DbModelSelector(Selector selector, String[] columnExpressions) {
		this.selector = selector;
		this.columnExpressions = columnExpressions;
	}

	public Class<?> getEntityType() {
		return selector.getEntityType();
	}

	public DbModelSelector where(String columnName, String op, Object value) {
		selector.where(columnName, op, value);
		return this;
	}

	public DbModelSelector orderBy(String columnName, boolean desc) {
		selector.orderBy = columnName + (desc ? " DESC" : "");
		return this;
	}

	public Cursor query(SQLiteDatabase db, int limit) {
		return selector.query(db, TextUtils.join(", ", columnExpressions), limit);
	}
}
