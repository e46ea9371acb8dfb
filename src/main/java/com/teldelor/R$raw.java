/*
 * Holds the int resource IDs for 48 raw resources, each 0x7f05nnnn with type byte 0x05 shared by
 * every field. The names form two parallel sets, girl_ and man_, of 24 entries each: the numbers 1
 * through 20 plus the same four word suffixes. Indices are contiguous from 0x0000 to 0x002f and
 * follow the byte order of the names.
 */
package com.teldelor;

public final class R$raw {
	public static final int girl_1=0x7f050000;
	/**
	 * Numbers sort as text, so girl_10 takes 0x0001 right after girl_1, and girl_2 only lands at
	 * 0x000b after girl_19. The ID of girl_n therefore cannot be computed as girl_1 plus n minus
	 * 1.
	 */
	public static final int girl_10=0x7f050001;
	public static final int girl_11=0x7f050002;
	public static final int girl_12=0x7f050003;
	public static final int girl_13=0x7f050004;
	public static final int girl_14=0x7f050005;
	public static final int girl_15=0x7f050006;
	public static final int girl_16=0x7f050007;
	public static final int girl_17=0x7f050008;
	public static final int girl_18=0x7f050009;
	public static final int girl_19=0x7f05000a;
	public static final int girl_2=0x7f05000b;
	public static final int girl_20=0x7f05000c;
	public static final int girl_3=0x7f05000d;
	public static final int girl_4=0x7f05000e;
	public static final int girl_5=0x7f05000f;
	public static final int girl_6=0x7f050010;
	public static final int girl_7=0x7f050011;
	public static final int girl_8=0x7f050012;
	public static final int girl_9=0x7f050013;
	public static final int girl_burning_fat_please_keep=0x7f050014;
	public static final int girl_please_speed_up=0x7f050015;
	public static final int girl_strength_is_too_high=0x7f050016;
	public static final int girl_strength_is_too_low=0x7f050017;
	/**
	 * man_ starts at 0x0018 = 24, right after the 24 girl_ entries, and both sets share the same
	 * suffixes in the same order. A given suffix is therefore 24 indices apart in the two sets,
	 * e.g. girl_5 at 0x000f and man_5 at 0x0027.
	 */
	public static final int man_1=0x7f050018;
	public static final int man_10=0x7f050019;
	public static final int man_11=0x7f05001a;
	public static final int man_12=0x7f05001b;
	public static final int man_13=0x7f05001c;
	public static final int man_14=0x7f05001d;
	public static final int man_15=0x7f05001e;
	public static final int man_16=0x7f05001f;
	public static final int man_17=0x7f050020;
	public static final int man_18=0x7f050021;
	public static final int man_19=0x7f050022;
	public static final int man_2=0x7f050023;
	public static final int man_20=0x7f050024;
	public static final int man_3=0x7f050025;
	public static final int man_4=0x7f050026;
	public static final int man_5=0x7f050027;
	public static final int man_6=0x7f050028;
	public static final int man_7=0x7f050029;
	public static final int man_8=0x7f05002a;
	public static final int man_9=0x7f05002b;
	public static final int man_burning_fat_please_keep=0x7f05002c;
	public static final int man_please_speed_up=0x7f05002d;
	public static final int man_strength_is_too_high=0x7f05002e;
	public static final int man_strength_is_too_low=0x7f05002f;
}
