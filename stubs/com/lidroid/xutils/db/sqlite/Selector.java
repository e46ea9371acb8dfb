// Stand-in for xUtils 2 (com.lidroid.xutils): a SELECT on the table of one entity class, its
// where-value passed as an SQL parameter.
package com.lidroid.xutils.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Selector {
	private final Class<?> entityType;
	private String where;
	private String[] args = new String[0];
	String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** A null value compares with IS NULL ("=") or IS NOT NULL (other operators). */
	public Selector where(String columnName, String op, Object value) {
		if (value == null) {
			where = columnName + ("=".equals(op) ? " IS NULL" : " IS NOT NULL");
			args = new String[0];
		} else {
			where = columnName + " " + op + " ?";
			args = new String[] { String.valueOf(value) };
		}
		return this;
	}

	public DbModelSelector select(String... columnExpressions) {
		return new DbModelSelector(this, columnExpressions);
	}

	/** Runs the query for the given column list; limit 0 means no LIMIT. */
	public Cursor query(SQLiteDatabase db, String columns, int limit) {
		String sql = "SELECT " + columns + " FROM \"" + entityType.getName().replace('.', '_') + "\""
				+ (where != null ? " WHERE " + where : "")
				+ (orderBy != null ? " ORDER BY " + orderBy : "")
				+ (limit > 0 ? " LIMIT " + limit : "");
		return db.rawQuery(sql, args);
	}
}
