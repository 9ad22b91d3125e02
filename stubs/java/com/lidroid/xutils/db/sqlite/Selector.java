// Stand-in for xUtils 2's Selector: a small working replacement, written from this app's calls.
package com.lidroid.xutils.db.sqlite;

/**
 * A query on one entity class: at most one condition, with its value bound as a parameter, and at
 * most one sort column.
 */
public class Selector {

	private final Class<?> entityType;
	private String whereColumn;
	private String operator;
	private Object value;
	private String orderColumn;
	private boolean desc;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String column, String operator, Object value) {
		this.whereColumn = column;
		this.operator = operator;
		this.value = value;
		return this;
	}

	public Selector orderBy(String column, boolean desc) {
		// A later call replaces this sort column, while xUtils 2's Selector adds each orderBy to
		// its list.
		this.orderColumn = column;
		this.desc = desc;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The SQL on the given table; the condition's value comes from getArgs(). */
	public String toSql(String table) {
		String sql = "SELECT * FROM \"" + table + "\"";
		if (whereColumn != null) {
			sql += " WHERE \"" + whereColumn + "\" " + operator + " ?";
		}
		if (orderColumn != null) {
			sql += " ORDER BY \"" + orderColumn + "\"" + (desc ? " DESC" : " ASC");
		}
		return sql;
	}

	/** The bound values; a boolean goes as 1/0, as it is stored. */
	public String[] getArgs() {
		if (whereColumn == null) {
			return null;
		}
		return new String[] { value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value) };
	}
}
