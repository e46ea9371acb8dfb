/*
 * Holds color resource IDs as compile-time int constants, listed by name rather than by value.
 * Every entry falls between 0x7f070000 and 0x7f070024 except one.
 */
package com.teldelor.devtool;

/** 
 * 颜色资源 ID
 */
public final class ColorResources {
		/**
		 * abc_search_url_text_holo is set to 0x7f070032, well above the 0x7f070000 to 0x7f070024
		 * range of every other entry here.
		 */
		public static final int abc_search_url_text_holo=0x7f070032;
		public static final int abc_search_url_text_normal=0x7f070000;
	    public static final int abc_search_url_text_pressed=0x7f070002;
	    public static final int abc_search_url_text_selected=0x7f070001;
	    public static final int act_bg=0x7f070018;
	    public static final int act_bg2=0x7f070017;
	    public static final int background_tab_pressed=0x7f070024;
	    /**
	     * The plain color entries blue, red, black, green, white, orange, light_gray and
	     * light_blue take the contiguous values 0x7f07000c through 0x7f070013, in that order.
	     */
	    public static final int black=0x7f07000e;
	    public static final int blue=0x7f07000c;
	    public static final int cell01=0x7f07001d;
	    public static final int date_picker_line_color=0x7f07001c;
	    public static final int gray=0x7f070022;
	    public static final int green=0x7f07000f;
	    public static final int light_blue=0x7f070013;
	    public static final int light_gray=0x7f070012;
	    public static final int nav_bg=0x7f070015;
	    public static final int ode_dtl_tab_bg=0x7f070016;
	    public static final int orange=0x7f070011;
	    public static final int possible_result_points=0x7f07001b;
	    /**
	     * radio_uncheck and raido_check are spelled differently from each other. Callers must use
	     * each name exactly as it is declared.
	     */
	    public static final int radio_uncheck=0x7f07001f;
	    public static final int raido_check=0x7f070020;
	    public static final int red=0x7f07000d;
	    public static final int result_view=0x7f070019;
	    public static final int rg_bg=0x7f070014;
	    public static final int search_green=0x7f070023;
	    public static final int setting_greentv=0x7f070021;
	    public static final int tb_munion_item_force=0x7f070003;
	    public static final int transparent=0x7f07001e;
	    /**
	     * The eight umeng_fb_ entries take the contiguous values 0x7f070004 through 0x7f07000b.
	     */
	    public static final int umeng_fb_audo_dialog_bg=0x7f070009;
	    public static final int umeng_fb_background=0x7f07000b;
	    public static final int umeng_fb_gray=0x7f070005;
	    public static final int umeng_fb_lightblue=0x7f070004;
	    public static final int umeng_fb_line=0x7f070006;
	    public static final int umeng_fb_secondary_text_light=0x7f070007;
	    public static final int umeng_fb_tab_bg_pressed=0x7f07000a;
	    public static final int umeng_fb_white=0x7f070008;
	    public static final int viewfinder_mask=0x7f07001a;
	    public static final int white=0x7f070010;
}
