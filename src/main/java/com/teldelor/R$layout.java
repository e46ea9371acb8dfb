/*
 * Maps each layout name to a fixed int resource ID, so code can name a layout by a compile-time
 * constant instead of a bare literal. Every value has the form 0x7f03nnnn. The 0x7f high byte is
 * the Android application package, 0x03 is the type byte shared by all fields here, and the low 16
 * bits are the entry index. There is no state and no method, so only the field values matter.
 */
package com.teldelor;

/**
 * Final, so it cannot be subclassed. Each static final int with a literal initializer is a
 * constant variable that javac copies into every class reading it, so a changed value reaches only
 * the classes compiled after the change.
 */
public final class R$layout {
	/**
	 * Indices run without gaps from 0x0000 here to 0x0062 at widget_pull_door_view, 99 fields in
	 * all. They follow the byte order of the names, so the first name in that order gets 0x0000
	 * and each later name gets the next index.
	 */
	public static final int abc_action_bar_decor=0x7f030000;
	public static final int abc_action_bar_decor_include=0x7f030001;
	public static final int abc_action_bar_decor_overlay=0x7f030002;
	public static final int abc_action_bar_home=0x7f030003;
	public static final int abc_action_bar_tab=0x7f030004;
	public static final int abc_action_bar_tabbar=0x7f030005;
	public static final int abc_action_bar_title_item=0x7f030006;
	public static final int abc_action_bar_view_list_nav_layout=0x7f030007;
	public static final int abc_action_menu_item_layout=0x7f030008;
	public static final int abc_action_menu_layout=0x7f030009;
	public static final int abc_action_mode_bar=0x7f03000a;
	public static final int abc_action_mode_close_item=0x7f03000b;
	public static final int abc_activity_chooser_view=0x7f03000c;
	public static final int abc_activity_chooser_view_include=0x7f03000d;
	public static final int abc_activity_chooser_view_list_item=0x7f03000e;
	public static final int abc_expanded_menu_layout=0x7f03000f;
	public static final int abc_list_menu_item_checkbox=0x7f030010;
	public static final int abc_list_menu_item_icon=0x7f030011;
	public static final int abc_list_menu_item_layout=0x7f030012;
	public static final int abc_list_menu_item_radio=0x7f030013;
	public static final int abc_popup_menu_item_layout=0x7f030014;
	public static final int abc_screen=0x7f030015;
	public static final int abc_search_dropdown_item_icons_2line=0x7f030016;
	public static final int abc_search_view=0x7f030017;
	public static final int activity_entry=0x7f030018;
	/**
	 * activity_heart_detail (0x0019) and activity_heart_detail_null (0x001a) are separate
	 * resources with adjacent IDs, so adding or dropping the _null suffix in a reference selects a
	 * different layout.
	 */
	public static final int activity_heart_detail=0x7f030019;
	public static final int activity_heart_detail_null=0x7f03001a;
	public static final int activity_login_register_resetpwd=0x7f03001b;
	public static final int activity_run=0x7f03001c;
	public static final int activity_runrate=0x7f03001d;
	public static final int activity_setup=0x7f03001e;
	public static final int activity_wx=0x7f03001f;
	public static final int activity_ysmain=0x7f030020;
	public static final int dialog_ana_input=0x7f030021;
	public static final int dialog_ana_whatbmi=0x7f030022;
	public static final int dialog_headimg_change=0x7f030023;
	public static final int dialog_layout=0x7f030024;
	public static final int dialog_other_login=0x7f030025;
	public static final int dialog_share=0x7f030026;
	/**
	 * In byte order '_' sorts below every lowercase letter, so dialog_teldelor (0x0027) comes
	 * before dialogfragment_rundatatips (0x0028), although "dialog" plus "fragment" might look
	 * like it should sort first.
	 */
	public static final int dialog_teldelor=0x7f030027;
	public static final int dialogfragment_rundatatips=0x7f030028;
	public static final int file_picker_dialog=0x7f030029;
	public static final int file_picker_dialog_listitem=0x7f03002a;
	public static final int fragment_analysis=0x7f03002b;
	public static final int fragment_calendar=0x7f03002c;
	public static final int fragment_choosevoice=0x7f03002d;
	public static final int fragment_community=0x7f03002e;
	public static final int fragment_login=0x7f03002f;
	public static final int fragment_option_after_login=0x7f030030;
	public static final int fragment_option_before_login=0x7f030031;
	public static final int fragment_option_main=0x7f030032;
	/**
	 * Step layouts rise with their numeric suffix because _1 sorts before _2. Register uses 0x0033
	 * then 0x0034, and resetnewpwd uses 0x0035 then 0x0036.
	 */
	public static final int fragment_register_step_1=0x7f030033;
	public static final int fragment_register_step_2=0x7f030034;
	public static final int fragment_resetnewpwd_step_1=0x7f030035;
	public static final int fragment_resetnewpwd_step_2=0x7f030036;
	public static final int fragment_setup=0x7f030037;
	public static final int fragment_start=0x7f030038;
	public static final int fullscreen=0x7f030039;
	public static final int include_heart_top=0x7f03003a;
	public static final int include_linear_range=0x7f03003b;
	public static final int include_linear_weight=0x7f03003c;
	public static final int include_top=0x7f03003d;
	public static final int item_advice=0x7f03003e;
	public static final int item_calendarview=0x7f03003f;
	public static final int item_rundata=0x7f030040;
	public static final int item_tab_view=0x7f030041;
	public static final int media_controller=0x7f030042;
	public static final int pull_refresh_listview_footer=0x7f030043;
	public static final int pull_refresh_listview_header=0x7f030044;
	/**
	 * pull_to_refresh_header (0x0045) has its own ID, distinct from _horizontal (0x0046) and
	 * _vertical (0x0047), so the bare name does not resolve to either oriented layout.
	 */
	public static final int pull_to_refresh_header=0x7f030045;
	public static final int pull_to_refresh_header_horizontal=0x7f030046;
	public static final int pull_to_refresh_header_vertical=0x7f030047;
	public static final int status_bar_ongoing_event_progress_bar=0x7f030048;
	public static final int support_simple_spinner_dropdown_item=0x7f030049;
	public static final int tb_munion_aditem=0x7f03004a;
	public static final int tb_munion_adview=0x7f03004b;
	public static final int umeng_common_download_notification=0x7f03004c;
	public static final int umeng_fb_activity_conversation=0x7f03004d;
	public static final int umeng_fb_activity_help=0x7f03004e;
	public static final int umeng_fb_audio_dialog=0x7f03004f;
	public static final int umeng_fb_contact=0x7f030050;
	public static final int umeng_fb_contact_spinner=0x7f030051;
	public static final int umeng_fb_fragment=0x7f030052;
	public static final int umeng_fb_fragment_question=0x7f030053;
	public static final int umeng_fb_image_dialog=0x7f030054;
	public static final int umeng_fb_input_contact=0x7f030055;
	public static final int umeng_fb_input_conversation=0x7f030056;
	public static final int umeng_fb_input_conversation_audio=0x7f030057;
	public static final int umeng_fb_reply_item_audio=0x7f030058;
	public static final int umeng_fb_reply_item_image=0x7f030059;
	public static final int umeng_fb_reply_item_text=0x7f03005a;
	public static final int umeng_fb_welcome_item=0x7f03005b;
	public static final int umeng_update_dialog=0x7f03005c;
	public static final int week=0x7f03005d;
	public static final int weight_bmi=0x7f03005e;
	public static final int weight_diagram_view=0x7f03005f;
	public static final int weight_heart_percent_view=0x7f030060;
	public static final int widget_diagram_view=0x7f030061;
	public static final int widget_pull_door_view=0x7f030062;
}
