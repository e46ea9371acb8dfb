/*
 * Holds animation resource IDs as int fields. The six abc_ and three umeng_fb_ entries are set in
 * their declarations, and the eight slide entries are set in the static block, which runs once
 * when the class is initialized.
 */
package com.teldelor.devtool;

/** 
 * 动画资源 ID
 */
public final class AnimResources {
	    public static final int abc_fade_in=0x7f040000;
	    public static final int abc_fade_out=0x7f040001;
	    public static final int abc_slide_in_bottom=0x7f040002;
	    public static final int abc_slide_in_top=0x7f040003;
	    public static final int abc_slide_out_bottom=0x7f040004;
	    public static final int abc_slide_out_top=0x7f040005;
	    /**
	     * These eight are blank finals assigned in the static block, so they are not compile-time
	     * constants. Callers read them at run time instead of copying the number in, and they
	     * cannot be used as switch case labels.
	     */
	    public static final int slide_in_from_bottom;
	    public static final int slide_in_from_top;
	    public static final int slide_left_in;
	    public static final int slide_left_out;
	    public static final int slide_out_to_bottom;
	    public static final int slide_out_to_top;
	    public static final int slide_right_in;
	    public static final int slide_right_out;
	    public static final int umeng_fb_audio_play_anim=0x7f040017;
	    public static final int umeng_fb_dialog_enter_anim=0x7f040018;
	    public static final int umeng_fb_dialog_exit_anim=0x7f040019;

	    static {
	        // Each blank final must be assigned exactly once in this block or the class will not
	        // compile. The values run from 0x7f04000b to 0x7f040012 in declaration order.
	        slide_in_from_bottom=0x7f04000b;
	        slide_in_from_top=0x7f04000c;
	        slide_left_in=0x7f04000d;
	        slide_left_out=0x7f04000e;
	        slide_out_to_bottom=0x7f04000f;
	        slide_out_to_top=0x7f040010;
	        slide_right_in=0x7f040011;
	        slide_right_out=0x7f040012;
	    }

}
