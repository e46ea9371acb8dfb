/*
 * Maps each string resource name to its int ID, all of the form 0x7f0bnnnn with 0x0b as the type
 * byte shared by every field. Unlike the layout and raw tables, the listing order here does not
 * follow ID order. For example, abc_action_mode_done holds 0x0000 although it is listed fourth in
 * the abc_ run. A string is reached only through its field, so where a line sits in this class
 * carries no meaning.
 */
package com.teldelor;

/**
 * Final class of static final int constant variables. javac copies each value into any class that
 * reads it, so a changed value takes effect only in classes compiled afterward.
 */
public final class R$string {
	/**
	 * The 14 UM-prefixed fields fill 0x0043 to 0x0050, but not in listed order. UMBreak_Network is
	 * the lowest at 0x0043, and UMUpdateCheck is the highest at 0x0050.
	 */
	public static final int UMAppUpdate=0x7f0b004b;
	public static final int UMBreak_Network=0x7f0b0043;
	public static final int UMDialog_InstallAPK=0x7f0b004f;
	public static final int UMGprsCondition=0x7f0b0049;
	public static final int UMIgnore=0x7f0b004d;
	public static final int UMNewVersion=0x7f0b0045;
	public static final int UMNotNow=0x7f0b004c;
	public static final int UMTargetSize=0x7f0b0048;
	public static final int UMToast_IsUpdating=0x7f0b004e;
	public static final int UMUpdateCheck=0x7f0b0050;
	public static final int UMUpdateContent=0x7f0b0046;
	public static final int UMUpdateNow=0x7f0b004a;
	public static final int UMUpdateSize=0x7f0b0047;
	public static final int UMUpdateTitle=0x7f0b0044;
	/**
	 * The four VideoView_ fields occupy 0x0090 to 0x0093, with the title lowest and the button
	 * highest, which differs from their listed order.
	 */
	public static final int VideoView_error_button=0x7f0b0093;
	public static final int VideoView_error_text_invalid_progressive_playback=0x7f0b0091;
	public static final int VideoView_error_text_unknown=0x7f0b0092;
	public static final int VideoView_error_title=0x7f0b0090;
	/**
	 * The 13 abc_ strings fill 0x0000 to 0x000c with no gaps. abc_action_mode_done takes 0x0000
	 * even though three other abc_action_ names are listed before it.
	 */
	public static final int abc_action_bar_home_description=0x7f0b0001;
	public static final int abc_action_bar_up_description=0x7f0b0002;
	public static final int abc_action_menu_overflow_description=0x7f0b0003;
	public static final int abc_action_mode_done=0x7f0b0000;
	public static final int abc_activity_chooser_view_see_all=0x7f0b000a;
	public static final int abc_activitychooserview_choose_application=0x7f0b0009;
	public static final int abc_searchview_description_clear=0x7f0b0006;
	public static final int abc_searchview_description_query=0x7f0b0005;
	public static final int abc_searchview_description_search=0x7f0b0004;
	public static final int abc_searchview_description_submit=0x7f0b0007;
	public static final int abc_searchview_description_voice=0x7f0b0008;
	public static final int abc_shareactionprovider_share_with=0x7f0b000c;
	public static final int abc_shareactionprovider_share_with_application=0x7f0b000b;
	public static final int app_name=0x7f0b0087;
	public static final int button_cancel_download=0x7f0b0066;
	public static final int button_queue_for_wifi=0x7f0b0065;
	public static final int button_start_now=0x7f0b0067;
	public static final int cancel_running_download=0x7f0b0084;
	public static final int delete_download=0x7f0b0080;
	public static final int deselect_all=0x7f0b0086;
	public static final int dialog_cannot_resume=0x7f0b007b;
	public static final int dialog_failed_body=0x7f0b0073;
	public static final int dialog_file_already_exists=0x7f0b007c;
	public static final int dialog_file_missing_body=0x7f0b0078;
	public static final int dialog_insufficient_space_on_cache=0x7f0b007a;
	public static final int dialog_insufficient_space_on_external=0x7f0b0079;
	public static final int dialog_media_not_found=0x7f0b007d;
	public static final int dialog_paused_body=0x7f0b0075;
	public static final int dialog_queued_body=0x7f0b0077;
	public static final int dialog_running_body=0x7f0b0074;
	public static final int dialog_title_not_available=0x7f0b0072;
	public static final int dialog_title_queued_body=0x7f0b0076;
	public static final int download_error=0x7f0b0071;
	public static final int download_menu_sort_by_date=0x7f0b006c;
	public static final int download_menu_sort_by_size=0x7f0b006b;
	public static final int download_no_application_title=0x7f0b007e;
	public static final int download_paused=0x7f0b006f;
	public static final int download_queued=0x7f0b006d;
	public static final int download_running=0x7f0b006e;
	public static final int download_success=0x7f0b0070;
	public static final int download_title=0x7f0b0068;
	public static final int download_unknown_title=0x7f0b005b;
	/**
	 * 0x009b is the highest index among the values in this class.
	 */
	public static final int heartrate=0x7f0b009b;
	public static final int hello_world=0x7f0b0094;
	public static final int keep_queued_download=0x7f0b0083;
	public static final int missing_title=0x7f0b006a;
	public static final int no_downloads=0x7f0b0069;
	public static final int notification_download_complete=0x7f0b005e;
	public static final int notification_download_failed=0x7f0b005f;
	public static final int notification_filename_extras=0x7f0b005d;
	public static final int notification_filename_separator=0x7f0b005c;
	public static final int notification_need_wifi_for_size=0x7f0b0060;
	public static final int pause_download=0x7f0b0081;
	/**
	 * Each permlab_ name has a permdesc_ partner with the same suffix whose ID is exactly one
	 * higher. For example, downloadManager pairs 0x0051 with 0x0052, and accessAllDownloads pairs
	 * 0x0059 with 0x005a.
	 */
	public static final int permdesc_accessAllDownloads=0x7f0b005a;
	public static final int permdesc_downloadCacheNonPurgeable=0x7f0b0058;
	public static final int permdesc_downloadCompletedIntent=0x7f0b0056;
	public static final int permdesc_downloadManager=0x7f0b0052;
	public static final int permdesc_downloadManagerAdvanced=0x7f0b0054;
	public static final int permlab_accessAllDownloads=0x7f0b0059;
	public static final int permlab_downloadCacheNonPurgeable=0x7f0b0057;
	public static final int permlab_downloadCompletedIntent=0x7f0b0055;
	public static final int permlab_downloadManager=0x7f0b0051;
	public static final int permlab_downloadManagerAdvanced=0x7f0b0053;
	public static final int remove_download=0x7f0b007f;
	public static final int resume_download=0x7f0b0082;
	public static final int retry_download=0x7f0b0085;
	/**
	 * start_run 0x0095, run_begin 0x0096 and run_end 0x0097 sit directly after hello_world at
	 * 0x0094. The three totals and heartrate follow them, up to 0x009b.
	 */
	public static final int run_begin=0x7f0b0096;
	public static final int run_end=0x7f0b0097;
	public static final int start_run=0x7f0b0095;
	public static final int total_dist=0x7f0b0098;
	/**
	 * total_time (0x009a) and total_times (0x0099) differ only by a trailing letter yet are
	 * separate strings, and the name ending in s holds the lower ID. Swapping them still compiles
	 * and simply yields the other string.
	 */
	public static final int total_time=0x7f0b009a;
	public static final int total_times=0x7f0b0099;
	/**
	 * Sits at 0x000d, the first index after the abc_ block ends at 0x000c.
	 */
	public static final int tb_munion_tip_download_prefix=0x7f0b000d;
	/**
	 * The 15 umeng_common_ strings take 0x000e to 0x001c, starting with
	 * umeng_common_action_info_exist and ending with umeng_common_icon.
	 */
	public static final int umeng_common_action_cancel=0x7f0b0012;
	public static final int umeng_common_action_continue=0x7f0b0011;
	public static final int umeng_common_action_info_exist=0x7f0b000e;
	public static final int umeng_common_action_pause=0x7f0b0010;
	public static final int umeng_common_download_failed=0x7f0b0018;
	public static final int umeng_common_download_finish=0x7f0b0019;
	public static final int umeng_common_download_notification_prefix=0x7f0b0013;
	public static final int umeng_common_icon=0x7f0b001c;
	public static final int umeng_common_info_interrupt=0x7f0b000f;
	public static final int umeng_common_network_break_alert=0x7f0b0017;
	public static final int umeng_common_patch_finish=0x7f0b001a;
	public static final int umeng_common_pause_notification_prefix=0x7f0b0014;
	public static final int umeng_common_silent_download_finish=0x7f0b001b;
	public static final int umeng_common_start_download_notification=0x7f0b0015;
	public static final int umeng_common_start_patch_notification=0x7f0b0016;
	/**
	 * The 38 umeng_fb_ fields lie within 0x001d to 0x0042. umeng_fb_contact_info_hint is the
	 * lowest and umeng_fb_questions_anwser the highest.
	 */
	public static final int umeng_fb_back=0x7f0b001e;
	public static final int umeng_fb_change_contact_title=0x7f0b0021;
	public static final int umeng_fb_contact_email=0x7f0b002f;
	public static final int umeng_fb_contact_info=0x7f0b0022;
	public static final int umeng_fb_contact_info_hint=0x7f0b001d;
	public static final int umeng_fb_contact_key_email=0x7f0b0035;
	public static final int umeng_fb_contact_key_other=0x7f0b0037;
	public static final int umeng_fb_contact_key_phone=0x7f0b0036;
	public static final int umeng_fb_contact_key_qq=0x7f0b0034;
	public static final int umeng_fb_contact_other=0x7f0b0031;
	public static final int umeng_fb_contact_phone=0x7f0b0030;
	public static final int umeng_fb_contact_qq=0x7f0b002e;
	public static final int umeng_fb_contact_save=0x7f0b0029;
	public static final int umeng_fb_count_down=0x7f0b003d;
	public static final int umeng_fb_feedback=0x7f0b0028;
	public static final int umeng_fb_no_record_permission=0x7f0b003f;
	public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0b0027;
	public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0b0026;
	public static final int umeng_fb_notification_ticker_text=0x7f0b0025;
	public static final int umeng_fb_please_select_picture=0x7f0b0040;
	public static final int umeng_fb_press_speech=0x7f0b0038;
	public static final int umeng_fb_questions_anwser=0x7f0b0042;
	public static final int umeng_fb_questions_question=0x7f0b0041;
	public static final int umeng_fb_record_fail=0x7f0b003e;
	public static final int umeng_fb_record_time_short=0x7f0b003c;
	public static final int umeng_fb_release_cancel=0x7f0b003a;
	public static final int umeng_fb_release_send=0x7f0b0039;
	public static final int umeng_fb_reply_content_default=0x7f0b0024;
	public static final int umeng_fb_send=0x7f0b0023;
	public static final int umeng_fb_send_fail=0x7f0b0032;
	public static final int umeng_fb_sending=0x7f0b0033;
	public static final int umeng_fb_slide_up_cancel=0x7f0b003b;
	public static final int umeng_fb_time_minutes_ago=0x7f0b002b;
	public static final int umeng_fb_time_pre_year_format=0x7f0b002d;
	public static final int umeng_fb_time_right_now=0x7f0b002a;
	public static final int umeng_fb_time_this_year_format=0x7f0b002c;
	public static final int umeng_fb_title=0x7f0b001f;
	public static final int umeng_fb_write_contact_title=0x7f0b0020;
	/**
	 * The wifi_ strings come in title/body pairs in which the title is one below its body:
	 * required uses 0x0061/0x0062, and recommended uses 0x0063/0x0064.
	 */
	public static final int wifi_recommended_body=0x7f0b0064;
	public static final int wifi_recommended_title=0x7f0b0063;
	public static final int wifi_required_body=0x7f0b0062;
	public static final int wifi_required_title=0x7f0b0061;
	/**
	 * Header hints take 0x0088 to 0x008b and footer hints take 0x008c to 0x008e, with
	 * xlistview_refresh_finish last at 0x008f. Within each group the IDs run normal, ready, then
	 * loading or nomoredata, which is not the alphabetical order of this listing.
	 */
	public static final int xlistview_footer_hint_nomoredata=0x7f0b008e;
	public static final int xlistview_footer_hint_normal=0x7f0b008c;
	public static final int xlistview_footer_hint_ready=0x7f0b008d;
	public static final int xlistview_header_hint_loading=0x7f0b008a;
	public static final int xlistview_header_hint_normal=0x7f0b0088;
	public static final int xlistview_header_hint_ready=0x7f0b0089;
	public static final int xlistview_header_last_time=0x7f0b008b;
	public static final int xlistview_refresh_finish=0x7f0b008f;
}
