/*
 * Holds a single compile-time int constant that reading classes embed when built.
 */
package com.teldelor;

public final class R$integer
{
  public static final int abc_max_action_buttons = 2131296256;
}
