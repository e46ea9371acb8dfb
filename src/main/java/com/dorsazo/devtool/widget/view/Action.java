/*
 * Single callback whose perform method runs an action with no arguments.
 */
package com.dorsazo.devtool.widget.view;

public interface Action {
	public void perform();
}
