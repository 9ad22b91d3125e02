// Stand-in for xUtils 2's @Column: a small working replacement, written from this app's calls.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The column a field is stored in; without it, the field name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	/**
	 * Only column here; xUtils 2's Column also has defaultValue.
	 */
	String column();
}
