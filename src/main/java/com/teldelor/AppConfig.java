/*
 * Holds a single compile-time debug switch, which is off here.
 */
package com.teldelor;

public final class AppConfig {

    public static final boolean DEBUG = false;

}
