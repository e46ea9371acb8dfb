// Stand-in for xUtils 2 (com.lidroid.xutils): marks the primary-key field of a DbUtils table (INTEGER AUTOINCREMENT for an int field).
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no column element here, unlike xUtils.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
}
