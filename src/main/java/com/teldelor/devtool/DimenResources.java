/*
 * Holds dimension resource IDs as int fields, with values from 0x7f080000 to 0x7f08001d. All but
 * two are compile-time constants set in their declarations. indicator_internal_padding and
 * indicator_right_padding are blank finals, assigned in the static block that runs once when the
 * class is initialized.
 */
package com.teldelor.devtool;

/** 
 * 尺寸资源 ID
 */
public final class DimenResources {
		/**
		 * The sixteen abc_ entries fill 0x7f080000 to 0x7f08000f. The seven umeng_fb_ entries fill
		 * 0x7f080010 to 0x7f080016, and the two activity margins follow at 0x7f080017 and
		 * 0x7f080018.
		 */
		public static final int abc_action_bar_default_height=0x7f080002;
	    public static final int abc_action_bar_icon_vertical_padding=0x7f080003;
	    public static final int abc_action_bar_stacked_max_height=0x7f080009;
	    public static final int abc_action_bar_stacked_tab_max_width=0x7f080001;
	    public static final int abc_action_bar_subtitle_bottom_margin=0x7f080007;
	    public static final int abc_action_bar_subtitle_text_size=0x7f080005;
	    public static final int abc_action_bar_subtitle_top_margin=0x7f080006;
	    public static final int abc_action_bar_title_text_size=0x7f080004;
	    public static final int abc_action_button_min_width=0x7f080008;
	    public static final int abc_config_prefDialogWidth=0x7f080000;
	    public static final int abc_dropdownitem_icon_width=0x7f08000f;
	    public static final int abc_dropdownitem_text_padding_left=0x7f08000d;
	    public static final int abc_dropdownitem_text_padding_right=0x7f08000e;
	    public static final int abc_panel_menu_list_width=0x7f08000a;
	    public static final int abc_search_view_preferred_width=0x7f08000c;
	    public static final int abc_search_view_text_min_width=0x7f08000b;
	    public static final int activity_horizontal_margin=0x7f080017;
	    public static final int activity_vertical_margin=0x7f080018;
	    public static final int header_footer_left_right_padding=0x7f08001c;
	    public static final int header_footer_top_bottom_padding=0x7f08001d;
	    public static final int indicator_corner_radius=0x7f08001a;
	    /**
	     * These two are blank finals, so they are not compile-time constants. Callers read them at
	     * run time, and they cannot be used as switch case labels, unlike indicator_corner_radius
	     * beside them.
	     */
	    public static final int indicator_internal_padding;
	    public static final int indicator_right_padding;
	    public static final int umeng_fb_item_content_size=0x7f080011;
	    public static final int umeng_fb_item_height=0x7f080010;
	    public static final int umeng_fb_item_line_height=0x7f080013;
	    public static final int umeng_fb_item_time_size=0x7f080012;
	    public static final int umeng_fb_normal_size=0x7f080016;
	    public static final int umeng_fb_record_btn_text_size=0x7f080015;
	    public static final int umeng_fb_spinner_padding_left=0x7f080014;

	    static {
	        // The three indicator entries span 0x7f080019 to 0x7f08001b. Right padding is the
	        // lowest of the three and internal padding the highest, with corner radius in between.
	        indicator_internal_padding=0x7f08001b;
	        indicator_right_padding=0x7f080019;
	    }

}
