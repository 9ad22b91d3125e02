// Stand-in for xUtils 2's @Table: a small working replacement, written from this app's calls.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The table an entity class is stored in; without it, the class name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	/**
	 * Only name here; xUtils 2's Table also has execAfterTableCreated.
	 */
	String name();
}
