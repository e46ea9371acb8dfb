/*
 * Holds a single int constant that javac copies into every reader.
 */
package com.teldelor.devtool;

public final class IntegerIds {
	public static final int abc_max_action_buttons = 2131296256;

}
