/*
 * Maps names to fixed int values in one holder class, with no methods and no per-instance state.
 * Most fields carry their value in the declaration, so they are compile-time constants: javac
 * copies the number into each class that reads them, and such a read never loads this class. The
 * eight xlistview_ fields are instead assigned in the static block, so they are read at run time
 * and the first such read runs that block. Changing an inline value therefore takes effect only
 * after every reader is recompiled, while a block-assigned value changes once this class alone is
 * rebuilt.
 */
package com.teldelor.devtool;

/**
 * Declares 148 fields whose values run from 2131427328 (abc_action_mode_done) to 2131427475
 * (VideoView_error_button); 2131427475 − 2131427328 = 147, and every number in between is held by
 * exactly one field, so the set has no gap and no repeat. Fields are listed in character-code
 * order, which puts the upper-case UM and VideoView names before the lower-case ones.
 */
public final class StringIds {
	/**
	 * The fourteen UM-prefixed fields fill 2131427395 through 2131427408 between them, from
	 * UMBreak_Network at the low end to UMUpdateCheck at the high end.
	 */
	public static final int UMAppUpdate = 2131427403;
	public static final int UMBreak_Network = 2131427395;
	public static final int UMDialog_InstallAPK = 2131427407;
	public static final int UMGprsCondition = 2131427401;
	public static final int UMIgnore = 2131427405;
	public static final int UMNewVersion = 2131427397;
	public static final int UMNotNow = 2131427404;
	public static final int UMTargetSize = 2131427400;
	public static final int UMToast_IsUpdating = 2131427406;
	public static final int UMUpdateCheck = 2131427408;
	public static final int UMUpdateContent = 2131427398;
	public static final int UMUpdateNow = 2131427402;
	public static final int UMUpdateSize = 2131427399;
	public static final int UMUpdateTitle = 2131427396;
	/**
	 * The four VideoView_ values, 2131427472 through 2131427475, are the highest in the class and
	 * sit directly above the xlistview_ block.
	 */
	public static final int VideoView_error_button = 2131427475;
	public static final int VideoView_error_text_invalid_progressive_playback = 2131427473;
	public static final int VideoView_error_text_unknown = 2131427474;
	public static final int VideoView_error_title = 2131427472;
	/**
	 * The abc_ fields hold the lowest values, 2131427328 through 2131427340, with
	 * abc_action_mode_done at the very bottom of the range.
	 */
	public static final int abc_action_bar_home_description = 2131427329;
	public static final int abc_action_bar_up_description = 2131427330;
	public static final int abc_action_menu_overflow_description = 2131427331;
	public static final int abc_action_mode_done = 2131427328;
	public static final int abc_activity_chooser_view_see_all = 2131427338;
	public static final int abc_activitychooserview_choose_application = 2131427337;
	public static final int abc_searchview_description_clear = 2131427334;
	public static final int abc_searchview_description_query = 2131427333;
	public static final int abc_searchview_description_search = 2131427332;
	public static final int abc_searchview_description_submit = 2131427335;
	public static final int abc_searchview_description_voice = 2131427336;
	public static final int abc_shareactionprovider_share_with = 2131427340;
	public static final int abc_shareactionprovider_share_with_application = 2131427339;
	/**
	 * app_name at 2131427463 sits one below xlistview_header_hint_normal (2131427464), the start
	 * of the block-assigned group.
	 */
	public static final int app_name = 2131427463;
	public static final int button_cancel_download = 2131427430;
	public static final int button_queue_for_wifi = 2131427429;
	public static final int button_start_now = 2131427431;
	public static final int cancel_running_download = 2131427460;
	public static final int delete_download = 2131427456;
	public static final int deselect_all = 2131427462;
	public static final int dialog_cannot_resume = 2131427451;
	public static final int dialog_failed_body = 2131427443;
	public static final int dialog_file_already_exists = 2131427452;
	public static final int dialog_file_missing_body = 2131427448;
	public static final int dialog_insufficient_space_on_cache = 2131427450;
	public static final int dialog_insufficient_space_on_external = 2131427449;
	public static final int dialog_media_not_found = 2131427453;
	public static final int dialog_paused_body = 2131427445;
	public static final int dialog_queued_body = 2131427447;
	public static final int dialog_running_body = 2131427444;
	public static final int dialog_title_not_available = 2131427442;
	public static final int dialog_title_queued_body = 2131427446;
	public static final int download_error = 2131427441;
	public static final int download_menu_sort_by_date = 2131427436;
	public static final int download_menu_sort_by_size = 2131427435;
	public static final int download_no_application_title = 2131427454;
	public static final int download_paused = 2131427439;
	public static final int download_queued = 2131427437;
	public static final int download_running = 2131427438;
	public static final int download_success = 2131427440;
	public static final int download_title = 2131427432;
	public static final int download_unknown_title = 2131427419;
	public static final int keep_queued_download = 2131427459;
	public static final int missing_title = 2131427434;
	public static final int no_downloads = 2131427433;
	public static final int notification_download_complete = 2131427422;
	public static final int notification_download_failed = 2131427423;
	public static final int notification_filename_extras = 2131427421;
	public static final int notification_filename_separator = 2131427420;
	public static final int notification_need_wifi_for_size = 2131427424;
	public static final int pause_download = 2131427457;
	/**
	 * Each permlab_ field is exactly one below its matching permdesc_ field; for example
	 * permlab_downloadManager is 2131427409 and permdesc_downloadManager is 2131427410.
	 */
	public static final int permdesc_accessAllDownloads = 2131427418;
	public static final int permdesc_downloadCacheNonPurgeable = 2131427416;
	public static final int permdesc_downloadCompletedIntent = 2131427414;
	public static final int permdesc_downloadManager = 2131427410;
	public static final int permdesc_downloadManagerAdvanced = 2131427412;
	public static final int permlab_accessAllDownloads = 2131427417;
	public static final int permlab_downloadCacheNonPurgeable = 2131427415;
	public static final int permlab_downloadCompletedIntent = 2131427413;
	public static final int permlab_downloadManager = 2131427409;
	public static final int permlab_downloadManagerAdvanced = 2131427411;
	public static final int remove_download = 2131427455;
	public static final int resume_download = 2131427458;
	public static final int retry_download = 2131427461;
	public static final int tb_munion_tip_download_prefix = 2131427341;
	/**
	 * The umeng_common_ fields occupy 2131427342 through 2131427356, starting one above
	 * tb_munion_tip_download_prefix (2131427341).
	 */
	public static final int umeng_common_action_cancel = 2131427346;
	public static final int umeng_common_action_continue = 2131427345;
	public static final int umeng_common_action_info_exist = 2131427342;
	public static final int umeng_common_action_pause = 2131427344;
	public static final int umeng_common_download_failed = 2131427352;
	public static final int umeng_common_download_finish = 2131427353;
	public static final int umeng_common_download_notification_prefix = 2131427347;
	public static final int umeng_common_icon = 2131427356;
	public static final int umeng_common_info_interrupt = 2131427343;
	public static final int umeng_common_network_break_alert = 2131427351;
	public static final int umeng_common_patch_finish = 2131427354;
	public static final int umeng_common_pause_notification_prefix = 2131427348;
	public static final int umeng_common_silent_download_finish = 2131427355;
	public static final int umeng_common_start_download_notification = 2131427349;
	public static final int umeng_common_start_patch_notification = 2131427350;
	/**
	 * The umeng_fb_ group is the largest run, 2131427357 (umeng_fb_contact_info_hint) through
	 * 2131427394 (umeng_fb_questions_anwser), thirty-eight values with none skipped.
	 */
	public static final int umeng_fb_back = 2131427358;
	public static final int umeng_fb_change_contact_title = 2131427361;
	public static final int umeng_fb_contact_email = 2131427375;
	public static final int umeng_fb_contact_info = 2131427362;
	public static final int umeng_fb_contact_info_hint = 2131427357;
	public static final int umeng_fb_contact_key_email = 2131427381;
	public static final int umeng_fb_contact_key_other = 2131427383;
	public static final int umeng_fb_contact_key_phone = 2131427382;
	public static final int umeng_fb_contact_key_qq = 2131427380;
	public static final int umeng_fb_contact_other = 2131427377;
	public static final int umeng_fb_contact_phone = 2131427376;
	public static final int umeng_fb_contact_qq = 2131427374;
	public static final int umeng_fb_contact_save = 2131427369;
	public static final int umeng_fb_count_down = 2131427389;
	public static final int umeng_fb_feedback = 2131427368;
	public static final int umeng_fb_no_record_permission = 2131427391;
	public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131427367;
	public static final int umeng_fb_notification_content_formatter_single_msg = 2131427366;
	public static final int umeng_fb_notification_ticker_text = 2131427365;
	public static final int umeng_fb_please_select_picture = 2131427392;
	public static final int umeng_fb_press_speech = 2131427384;
	public static final int umeng_fb_questions_anwser = 2131427394;
	public static final int umeng_fb_questions_question = 2131427393;
	public static final int umeng_fb_record_fail = 2131427390;
	public static final int umeng_fb_record_time_short = 2131427388;
	public static final int umeng_fb_release_cancel = 2131427386;
	public static final int umeng_fb_release_send = 2131427385;
	public static final int umeng_fb_reply_content_default = 2131427364;
	public static final int umeng_fb_send = 2131427363;
	public static final int umeng_fb_send_fail = 2131427378;
	public static final int umeng_fb_sending = 2131427379;
	public static final int umeng_fb_slide_up_cancel = 2131427387;
	public static final int umeng_fb_time_minutes_ago = 2131427371;
	public static final int umeng_fb_time_pre_year_format = 2131427373;
	public static final int umeng_fb_time_right_now = 2131427370;
	public static final int umeng_fb_time_this_year_format = 2131427372;
	public static final int umeng_fb_title = 2131427359;
	public static final int umeng_fb_write_contact_title = 2131427360;
	/**
	 * The four wifi_ values, 2131427425 through 2131427428, lie between
	 * notification_need_wifi_for_size (2131427424) and button_queue_for_wifi (2131427429).
	 */
	public static final int wifi_recommended_body = 2131427428;
	public static final int wifi_recommended_title = 2131427427;
	public static final int wifi_required_body = 2131427426;
	public static final int wifi_required_title = 2131427425;
	/**
	 * These eight fields have no initializer, so they are not constant expressions: they cannot
	 * serve as switch case labels, and each read goes through this class at run time instead of
	 * being copied into the reader.
	 */
	public static final int xlistview_footer_hint_nomoredata;
	public static final int xlistview_footer_hint_normal;
	public static final int xlistview_footer_hint_ready;
	public static final int xlistview_header_hint_loading;
	public static final int xlistview_header_hint_normal;
	public static final int xlistview_header_hint_ready;
	public static final int xlistview_header_last_time;
	public static final int xlistview_refresh_finish;

	static {
		// The eight assignments fill 2131427464 through 2131427471 in a different order from the
		// declarations; for instance, nomoredata gets 2131427470 while normal gets 2131427468.
		xlistview_footer_hint_nomoredata = 2131427470;
		xlistview_footer_hint_normal = 2131427468;
		xlistview_footer_hint_ready = 2131427469;
		xlistview_header_hint_loading = 2131427466;
		xlistview_header_hint_normal = 2131427464;
		xlistview_header_hint_ready = 2131427465;
		xlistview_header_last_time = 2131427467;
		xlistview_refresh_finish = 2131427471;
	}

}
