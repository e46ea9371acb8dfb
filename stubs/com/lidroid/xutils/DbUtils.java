// Stand-in for xUtils 2 (com.lidroid.xutils): DbUtils keeps beans in Android's SQLite, one table
// per class (class name with '.' -> '_'), one column per field (static and @Transient fields left
// out; @Id is the primary key, AUTOINCREMENT for an int or long id). Values go in as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private interface Write {
		void run(SQLiteDatabase db) throws Exception;
	}

	private static final HashMap<String, DbUtils> instances = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;

	private boolean allowTransaction;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** One instance per database file. A stored version other than 0 that differs from dbVersion goes to the listener first. */
	public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		String path = context.getDatabasePath(dbName).getPath();
		DbUtils dbUtils = instances.get(path);
		if (dbUtils == null || !dbUtils.database.isOpen()) {
			dbUtils = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
			instances.put(path, dbUtils);
		}
		int oldVersion = dbUtils.database.getVersion();
		if (oldVersion != dbVersion) {
			// With no listener the old tables stay as they are here; xUtils instead drops the
			// whole database when the stored version differs and no listener is given.
			if (oldVersion != 0 && listener != null)
				listener.onUpgrade(dbUtils, oldVersion, dbVersion);
			dbUtils.database.setVersion(dbVersion);
		}
		return dbUtils;
	}

	/** With true, each write runs in its own transaction. */
	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public boolean tableIsExist(Class<?> entityType) throws DbException {
		try {
			return DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
					new String[] { tableName(entityType) }) > 0;
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void createTableIfNotExist(Class<?> entityType) throws DbException {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(entityType)).append("\" (");
		String separator = "";
		for (Field field : columns(entityType)) {
			Class<?> type = field.getType();
			sql.append(separator).append('"').append(field.getName()).append("\" ");
			separator = ", ";
			if (type == int.class || type == Integer.class || type == long.class || type == Long.class || type == boolean.class)
				sql.append("INTEGER");
			else if (type == double.class || type == Double.class || type == float.class || type == Float.class)
				sql.append("REAL");
			else
				sql.append(type == byte[].class ? "BLOB" : "TEXT");
			if (field.isAnnotationPresent(Id.class))
				sql.append(isAutoIncrement(field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			if (field.isAnnotationPresent(NotNull.class))
				sql.append(" NOT NULL");
		}
		final String create = sql.append(")").toString();
		write(new Write() {
			public void run(SQLiteDatabase db) {
				db.execSQL(create);
			}
		});
	}

	public void dropTable(Class<?> entityType) throws DbException {
		final String drop = "DROP TABLE \"" + tableName(entityType) + "\"";
		write(new Write() {
			public void run(SQLiteDatabase db) {
				db.execSQL(drop);
			}
		});
	}

	/** INSERT; an autoincrement id is left to the database and not read back into the entity. */
	public void save(final Object entity) throws DbException {
		createTableIfNotExist(entity.getClass());
		write(new Write() {
			public void run(SQLiteDatabase db) throws Exception {
				db.insertOrThrow(tableName(entity.getClass()), null, values(entity, true));
			}
		});
	}

	/** Autoincrement id: 0 inserts and binds the new id, else updates. Other ids: INSERT OR REPLACE. */
	public void saveOrUpdate(final Object entity) throws DbException {
		createTableIfNotExist(entity.getClass());
		final Field id = idField(entity.getClass());
		if (isAutoIncrement(id) && ((Number) get(id, entity)).longValue() != 0) {
			update(entity);
			return;
		}
		write(new Write() {
			public void run(SQLiteDatabase db) throws Exception {
				if (isAutoIncrement(id)) {
					long rowId = db.insertOrThrow(tableName(entity.getClass()), null, values(entity, true));
					id.set(entity, id.getType() == long.class || id.getType() == Long.class ? (Object) rowId : (Object) (int) rowId);
				} else
					db.replaceOrThrow(tableName(entity.getClass()), null, values(entity, false));
			}
		});
	}

	/** UPDATE of the row with the entity's id: the named columns, or all of them when none are named. */
	public void update(final Object entity, final String... updateColumnNames) throws DbException {
		if (!tableIsExist(entity.getClass()))
			return;
		final Field id = idField(entity.getClass());
		write(new Write() {
			public void run(SQLiteDatabase db) throws Exception {
				ContentValues values = values(entity, true);
				if (updateColumnNames.length > 0)
					values.keySet().retainAll(Arrays.asList(updateColumnNames));
				db.update(tableName(entity.getClass()), values, "\"" + id.getName() + "\" = ?",
						new String[] { String.valueOf(id.get(entity)) });
			}
		});
	}

	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		if (!tableIsExist(entityType))
			return null;
		List<T> found = query(entityType, database.rawQuery("SELECT * FROM \"" + tableName(entityType) + "\" WHERE \""
				+ idField(entityType).getName() + "\" = ? LIMIT 1", new String[] { String.valueOf(idValue) }));
		return found.isEmpty() ? null : found.get(0);
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		if (!tableIsExist(selector.getEntityType()))
			return null;
		List<T> found = (List<T>) query(selector.getEntityType(), selector.query(database, "*", 1));
		return found.isEmpty() ? null : found.get(0);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		if (!tableIsExist(selector.getEntityType()))
			return new ArrayList<T>();
		return (List<T>) query(selector.getEntityType(), selector.query(database, "*", 0));
	}

	public DbModel findDbModelFirst(DbModelSelector selector) throws DbException {
		if (!tableIsExist(selector.getEntityType()))
			return null;
		Cursor cursor = null;
		try {
			cursor = selector.query(database, 1);
			if (!cursor.moveToFirst())
				return null;
			DbModel model = new DbModel();
			for (int i = 0; i < cursor.getColumnCount(); i++)
				model.add(cursor.getColumnName(i), cursor.getString(i));
			return model;
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	private void write(Write write) throws DbException {
		if (allowTransaction)
			database.beginTransaction();
		try {
			write.run(database);
			if (allowTransaction)
				database.setTransactionSuccessful();
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (allowTransaction)
				database.endTransaction();
		}
	}

	private static <T> List<T> query(Class<T> entityType, Cursor cursor) throws DbException {
		List<T> result = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				T entity = entityType.getDeclaredConstructor().newInstance();
				for (Field field : columns(entityType)) {
					int i = cursor.getColumnIndex(field.getName());
					if (i < 0 || cursor.isNull(i))
						continue;
					Class<?> type = field.getType();
					if (type == int.class || type == Integer.class)
						field.set(entity, cursor.getInt(i));
					else if (type == long.class || type == Long.class)
						field.set(entity, cursor.getLong(i));
					else if (type == double.class || type == Double.class)
						field.set(entity, cursor.getDouble(i));
					else if (type == float.class || type == Float.class)
						field.set(entity, cursor.getFloat(i));
					else if (type == boolean.class)
						field.set(entity, cursor.getInt(i) != 0);
					else
						field.set(entity, type == byte[].class ? cursor.getBlob(i) : cursor.getString(i));
				}
				result.add(entity);
			}
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

	private static ContentValues values(Object entity, boolean skipAutoIncrementId) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : columns(entity.getClass()))
			if (!(skipAutoIncrementId && field.isAnnotationPresent(Id.class) && isAutoIncrement(field)))
				values.putObject(field.getName(), field.get(entity));
		return values;
	}

	private static String tableName(Class<?> entityType) {
		return entityType.getName().replace('.', '_');
	}

	private static List<Field> columns(Class<?> entityType) {
		List<Field> columns = new ArrayList<Field>();
		for (Field field : entityType.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Transient.class))
				continue;
			field.setAccessible(true);
			columns.add(field);
		}
		return columns;
	}

	private static Field idField(Class<?> entityType) throws DbException {
		for (Field field : columns(entityType))
			if (field.isAnnotationPresent(Id.class))
				return field;
		// An @Id annotation is required here; xUtils falls back to a field named id or _id.
		throw new DbException(new IllegalArgumentException("no @Id field in " + entityType.getName()));
	}

	private static boolean isAutoIncrement(Field field) {
		Class<?> type = field.getType();
		return type == int.class || type == Integer.class || type == long.class || type == Long.class;
	}

	private static Object get(Field field, Object entity) throws DbException {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}
}
