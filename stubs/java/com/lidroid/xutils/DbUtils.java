// Stand-in for xUtils 2's DbUtils: a small working replacement, written from this app's calls.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores entity objects in the app's one SQLite database, mapped by reflection.
 * Table: @Table(name), else the class name. Columns: the instance fields of type int, long,
 * boolean, float, double or String (boxes too), named by @Column(column), else the field name.
 * Key: the @Id field, else the field named "id" or "_id". A save inserts or replaces by the key as
 * given, 0 included. A table is made on its first save; reading one not yet made finds nothing.
 */
public class DbUtils {

	private static DbUtils current;
	private final Context app;
	private final SQLiteDatabase db;

	private DbUtils(Context app) {
		this.app = app;
		// The file here is app.db, whereas xUtils' DbUtils.create(context) opens a database named
		// xUtils.db by default.
		db = app.openOrCreateDatabase("app.db", Context.MODE_PRIVATE, null);
	}

	public static synchronized DbUtils create(Context context) {
		Context app = context.getApplicationContext();
		if (current == null || current.app != app || !current.db.isOpen()) {
			current = new DbUtils(app);
		}
		return current;
	}

	public <T> List<T> findAll(Selector selector) throws DbException {
		Entity entity = Entity.of(selector.getEntityType());
		return query(entity, selector.toSql(entity.table), selector.getArgs());
	}

	/** The row whose key equals id, or null. */
	public <T> T findById(Class<T> entityType, Object id) throws DbException {
		Entity entity = Entity.of(entityType);
		List<T> found = query(entity, "SELECT * FROM " + quote(entity.table) + " WHERE "
				+ quote(entity.keyColumn()) + " = ?", new String[] { String.valueOf(id) });
		return found.isEmpty() ? null : found.get(0);
	}

	public void saveOrUpdate(Object entity) throws DbException {
		saveOrUpdateAll(Collections.singletonList(entity));
	}

	public void saveOrUpdateAll(List<?> entities) throws DbException {
		db.beginTransaction();
		try {
			for (Object object : entities) {
				Entity entity = Entity.of(object.getClass());
				db.execSQL(entity.createSql());
				db.execSQL(entity.insertSql(), entity.values(object));
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			db.endTransaction();
		}
	}

	/** Deletes the row with the entity's key. */
	public void delete(Object object) throws DbException {
		Entity entity = Entity.of(object.getClass());
		String sql = "DELETE FROM " + quote(entity.table) + " WHERE " + quote(entity.keyColumn()) + " = ?";
		try {
			if (exists(entity.table)) {
				db.execSQL(sql, new Object[] { entity.key.get(object) });
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		Entity entity = Entity.of(entityType);
		try {
			if (exists(entity.table)) {
				db.execSQL("DELETE FROM " + quote(entity.table));
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> query(Entity entity, String sql, String[] args) throws DbException {
		List<T> result = new ArrayList<T>();
		try {
			// For a table never made, findAll gives an empty list here, where xUtils returns null.
			if (!exists(entity.table)) {
				return result;
			}
			try (Cursor cursor = db.rawQuery(sql, args)) {
				while (cursor.moveToNext()) {
					result.add((T) entity.read(cursor));
				}
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
		return result;
	}

	private boolean exists(String table) {
		try (Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { table })) {
			return cursor.moveToFirst();
		}
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	/** INTEGER, REAL or TEXT for a field type that is stored; null for one that is not. */
	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return null;
	}

	/** How one entity class maps to its table. */
	private static class Entity {

		private static final Map<Class<?>, Entity> ALL = new ConcurrentHashMap<Class<?>, Entity>();
		final Class<?> type;
		final String table;
		final List<Field> fields = new ArrayList<Field>();
		final List<String> columns = new ArrayList<String>();
		Field key;

		static Entity of(Class<?> type) {
			return ALL.computeIfAbsent(type, Entity::new);
		}

		Entity(Class<?> type) {
			this.type = type;
			Table annotation = type.getAnnotation(Table.class);
			// Without @Table the table takes the simple class name here, whereas xUtils uses the
			// full class name with dots replaced by underscores.
			table = annotation != null ? annotation.name() : type.getSimpleName();
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null) {
						continue;
					}
					field.setAccessible(true);
					Column column = field.getAnnotation(Column.class);
					fields.add(field);
					columns.add(column != null ? column.column() : field.getName());
					if (field.isAnnotationPresent(Id.class)) {
						key = field;
					}
				}
			}
			for (String name : new String[] { "id", "_id" }) {
				for (Field field : fields) {
					if (key == null && field.getName().equals(name)) {
						key = field;
					}
				}
			}
		}

		String keyColumn() throws DbException {
			if (key == null) {
				throw new DbException(new IllegalStateException(type.getName() + " has no key field"));
			}
			return columns.get(fields.indexOf(key));
		}

		String createSql() {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
			for (int i = 0; i < fields.size(); i++) {
				sql.append(i > 0 ? ", " : "").append(quote(columns.get(i))).append(' ')
						.append(sqlType(fields.get(i).getType())).append(fields.get(i) == key ? " PRIMARY KEY" : "");
			}
			return sql.append(')').toString();
		}

		String insertSql() {
			StringBuilder names = new StringBuilder();
			StringBuilder marks = new StringBuilder();
			for (int i = 0; i < columns.size(); i++) {
				names.append(i > 0 ? ", " : "").append(quote(columns.get(i)));
				marks.append(i > 0 ? ", ?" : "?");
			}
			return "INSERT OR REPLACE INTO " + quote(table) + " (" + names + ") VALUES (" + marks + ")";
		}

		Object[] values(Object object) throws IllegalAccessException {
			Object[] values = new Object[fields.size()];
			for (int i = 0; i < values.length; i++) {
				Object value = fields.get(i).get(object);
				values[i] = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
			}
			return values;
		}

		Object read(Cursor cursor) throws ReflectiveOperationException {
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object object = constructor.newInstance();
			for (int i = 0; i < fields.size(); i++) {
				int index = cursor.getColumnIndex(columns.get(i));
				if (index < 0 || cursor.isNull(index)) {
					continue;
				}
				Field field = fields.get(i);
				Class<?> t = field.getType();
				if (t == String.class) {
					field.set(object, cursor.getString(index));
				} else if (t == int.class || t == Integer.class) {
					field.set(object, cursor.getInt(index));
				} else if (t == long.class || t == Long.class) {
					field.set(object, cursor.getLong(index));
				} else if (t == boolean.class || t == Boolean.class) {
					field.set(object, cursor.getInt(index) != 0);
				} else if (t == float.class || t == Float.class) {
					field.set(object, cursor.getFloat(index));
				} else {
					field.set(object, cursor.getDouble(index));
				}
			}
			return object;
		}
	}
}
