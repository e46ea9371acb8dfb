/*
 * Maps names to fixed int values in one holder class, with no methods and no instance state.
 * Fields with a value in the declaration are compile-time constants that javac copies into each
 * reader without loading this class. Thirty-nine fields are blank finals filled by the static
 * block, so they are looked up at run time and the first lookup triggers that block. Related names
 * often fall on both sides of this split, which decides whether a name can appear as a switch case
 * label and whether changing its number needs readers to be recompiled.
 */
package com.teldelor.devtool;

/**
 * Values run from 2131361792 (home) to 2131362168 (umeng_update_id_ignore). Only
 * declaration-initialized fields can be used where Java needs a constant expression, such as a
 * case label or an annotation element.
 */
public final class ViewIds {
	/**
	 * The action_ and search_ names hold inline values in the 2131361793 to 2131361874 span, so
	 * code that reads them carries its own copy of each number.
	 */
	public static final int action_bar = 2131361835;
	public static final int action_bar_activity_content = 2131361793;
	public static final int action_bar_container = 2131361834;
	public static final int action_bar_overlay_layout = 2131361838;
	public static final int action_bar_root = 2131361833;
	public static final int action_bar_subtitle = 2131361842;
	public static final int action_bar_title = 2131361841;
	public static final int action_context_bar = 2131361836;
	public static final int action_menu_divider = 2131361794;
	public static final int action_menu_presenter = 2131361795;
	public static final int action_mode_bar = 2131361856;
	public static final int action_mode_bar_stub = 2131361855;
	public static final int action_mode_close_button = 2131361843;
	public static final int activity_chooser_view_content = 2131361844;
	public static final int ad_image = 2131362113;
	public static final int always = 2131361809;
	/**
	 * appIcon at 2131362108 lies directly above pull_to_refresh_time_text (2131362106) and
	 * pull_to_refresh_sub_text (2131362107), separate from the other inline names near the top of
	 * the list.
	 */
	public static final int appIcon = 2131362108;
	public static final int beginning = 2131361816;
	public static final int both = 2131361820;
	/**
	 * brightness and brightnessBar are block-assigned (2131362080 and 2131362087) while
	 * brightnessView between them is inline (2131362086). A switch can therefore use
	 * brightnessView as a case label but not the other two.
	 */
	public static final int brightness;
	public static final int brightnessBar;
	public static final int brightnessView = 2131362086;
	public static final int checkbox = 2131361852;
	public static final int collapseActionView = 2131361810;
	public static final int default_activity_button = 2131361847;
	public static final int description = 2131362110;
	public static final int dialog = 2131361814;
	public static final int disableHome = 2131361803;
	public static final int disabled = 2131361821;
	public static final int dropdown = 2131361815;
	public static final int edit_query = 2131361863;
	public static final int end = 2131361817;
	public static final int expand_activities_button = 2131361845;
	public static final int expanded_menu = 2131361851;
	/**
	 * fb_reply_item_view_line (2131362149) and umeng_fb_reply_item_view_line (2131362142) are
	 * separate fields with different numbers, as are the two _tag fields (2131362148 and
	 * 2131362141), so swapping one name for its look-alike yields a different value.
	 */
	public static final int fb_reply_item_view_line = 2131362149;
	public static final int fb_reply_item_view_tag = 2131362148;
	/**
	 * The ten file_picker_ and file_pikcer_ fields are all block-assigned and take 2131361972
	 * through 2131361979. Both spellings are in use, so a lookup by name has to match the one
	 * actually declared.
	 */
	public static final int file_picker_dialog_back;
	public static final int file_picker_dialog_cancel;
	public static final int file_picker_dialog_listitem_txt_name;
	public static final int file_picker_dialog_listview;
	public static final int file_picker_dialog_ok;
	public static final int file_picker_dialog_txt_path;
	public static final int file_pikcer_dialog_listitem_img_select;
	public static final int file_pikcer_dialog_listitem_img_type;
	public static final int fl_inner;
	public static final int flip = 2131361827;
	public static final int fullscreen = 2131361831;
	/**
	 * gridview (2131361796), webview, scrollview and selected_view (2131361799) are block-assigned
	 * and sit between the inline values action_menu_presenter (2131361795) and listMode
	 * (2131361800).
	 */
	public static final int gridview;
	/**
	 * Of the head_ group only head_contentLayout (2131362097) is inline; arrow, progress bar, tips
	 * and last-updated take 2131362098 through 2131362101 from the static block.
	 */
	public static final int head_arrowImageView;
	public static final int head_contentLayout = 2131362097;
	public static final int head_lastUpdatedTextView;
	public static final int head_progressBar;
	public static final int head_tipsTextView;
	public static final int home = 2131361792;
	public static final int homeAsUp = 2131361804;
	public static final int icon = 2131361849;
	public static final int ifRoom = 2131361811;
	public static final int image = 2131361846;
	public static final int left = 2131361829;
	/**
	 * leftButtons (2131362079) is inline while its counterpart rightButtons (2131362082) is
	 * block-assigned, so only the first can be a case label.
	 */
	public static final int leftButtons = 2131362079;
	public static final int left_icon = 2131361858;
	public static final int listMode = 2131361800;
	public static final int list_item = 2131361848;
	public static final int loading = 2131361912;
	public static final int manualOnly = 2131361822;
	public static final int margin = 2131361832;
	/**
	 * mediacontroller_progress, mute and pause are block-assigned; with relativeLayout
	 * (2131362076) and the brightness and volume names they cover 2131362076 through 2131362087
	 * between them.
	 */
	public static final int mediacontroller_progress;
	public static final int middle = 2131361818;
	public static final int mute;
	public static final int never = 2131361812;
	public static final int none = 2131361819;
	public static final int normal = 2131361801;
	public static final int pause;
	public static final int paused_text = 2131362112;
	public static final int progress_bar = 2131362111;
	public static final int progress_circular = 2131361861;
	public static final int progress_frame = 2131362115;
	public static final int progress_horizontal = 2131361862;
	public static final int progress_text = 2131362109;
	public static final int promoter_frame = 2131362114;
	public static final int pullDownFromTop = 2131361823;
	public static final int pullFromEnd = 2131361824;
	public static final int pullFromStart = 2131361825;
	public static final int pullUpFromBottom = 2131361826;
	/**
	 * The five pull_to_refresh_ fields are block-assigned and take 2131362103 through 2131362107,
	 * just above fl_inner (2131362102).
	 */
	public static final int pull_to_refresh_image;
	public static final int pull_to_refresh_progress;
	public static final int pull_to_refresh_sub_text;
	public static final int pull_to_refresh_text;
	public static final int pull_to_refresh_time_text;
	public static final int radio = 2131361854;
	public static final int relativeLayout = 2131362076;
	public static final int right = 2131361830;
	public static final int rightButtons;
	public static final int right_container = 2131361859;
	public static final int right_icon = 2131361860;
	public static final int rotate = 2131361828;
	public static final int scrollview;
	public static final int search_badge = 2131361865;
	public static final int search_bar = 2131361864;
	public static final int search_button = 2131361866;
	public static final int search_close_btn = 2131361871;
	public static final int search_edit_frame = 2131361867;
	public static final int search_go_btn = 2131361873;
	public static final int search_mag_icon = 2131361868;
	public static final int search_plate = 2131361869;
	public static final int search_src_text = 2131361870;
	public static final int search_voice_btn = 2131361874;
	public static final int selected_view;
	public static final int shortcut = 2131361853;
	public static final int showCustom = 2131361805;
	public static final int showHome = 2131361806;
	public static final int showTitle = 2131361807;
	public static final int split_action_bar = 2131361837;
	public static final int status_msg = 2131362116;
	public static final int submit_area = 2131361872;
	public static final int tabMode = 2131361802;
	public static final int title = 2131361850;
	public static final int title_container = 2131361857;
	public static final int top_action_bar = 2131361839;
	/**
	 * The eight umeng_common_ values are inline and fill 2131362117 through 2131362124, starting
	 * one above status_msg (2131362116).
	 */
	public static final int umeng_common_icon_view = 2131362117;
	public static final int umeng_common_notification = 2131362121;
	public static final int umeng_common_notification_controller = 2131362118;
	public static final int umeng_common_progress_bar = 2131362124;
	public static final int umeng_common_progress_text = 2131362123;
	public static final int umeng_common_rich_notification_cancel = 2131362120;
	public static final int umeng_common_rich_notification_continue = 2131362119;
	public static final int umeng_common_title = 2131362122;
	/**
	 * The umeng_fb_ names and the two unprefixed fb_reply_ names together fill 2131362125 through
	 * 2131362160 with no value left out.
	 */
	public static final int umeng_fb_action_collapse = 2131362133;
	public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131362131;
	public static final int umeng_fb_audio_dialog_count_down_tv = 2131362129;
	public static final int umeng_fb_audio_dialog_count_tv = 2131362130;
	public static final int umeng_fb_audio_dialog_layout = 2131362128;
	public static final int umeng_fb_contact_spinner = 2131362143;
	public static final int umeng_fb_contact_title = 2131362132;
	public static final int umeng_fb_container = 2131362125;
	public static final int umeng_fb_help_pager = 2131362127;
	public static final int umeng_fb_help_tabs = 2131362126;
	public static final int umeng_fb_image_detail_imageview = 2131362139;
	public static final int umeng_fb_input_layout = 2131362140;
	public static final int umeng_fb_keyboard_tag_btn = 2131362150;
	public static final int umeng_fb_plus_btn = 2131362147;
	public static final int umeng_fb_question = 2131362138;
	public static final int umeng_fb_record_btn = 2131362151;
	public static final int umeng_fb_record_tag_btn = 2131362146;
	public static final int umeng_fb_reply_audio_duration = 2131362155;
	public static final int umeng_fb_reply_audio_layout = 2131362153;
	public static final int umeng_fb_reply_audio_play_anim = 2131362154;
	public static final int umeng_fb_reply_content = 2131362158;
	public static final int umeng_fb_reply_content_layout = 2131362152;
	public static final int umeng_fb_reply_date = 2131362156;
	public static final int umeng_fb_reply_image = 2131362159;
	public static final int umeng_fb_reply_item_view_line = 2131362142;
	public static final int umeng_fb_reply_item_view_tag = 2131362141;
	public static final int umeng_fb_reply_list = 2131362137;
	public static final int umeng_fb_resend = 2131362157;
	public static final int umeng_fb_send_btn = 2131362144;
	public static final int umeng_fb_send_content = 2131362145;
	public static final int umeng_fb_send_layout = 2131362135;
	public static final int umeng_fb_spinnerTarget = 2131362134;
	public static final int umeng_fb_swipe_container = 2131362136;
	public static final int umeng_fb_welcome_info = 2131362160;
	/**
	 * umeng_update_ values run from 2131362161 (frame) to 2131362168 (ignore), the highest number
	 * in the class.
	 */
	public static final int umeng_update_content = 2131362164;
	public static final int umeng_update_frame = 2131362161;
	public static final int umeng_update_id_cancel = 2131362167;
	public static final int umeng_update_id_check = 2131362165;
	public static final int umeng_update_id_close = 2131362163;
	public static final int umeng_update_id_ignore = 2131362168;
	public static final int umeng_update_id_ok = 2131362166;
	public static final int umeng_update_wifi_indicator = 2131362162;
	public static final int up = 2131361840;
	public static final int useLogo = 2131361808;
	/**
	 * videoContainer (2131362051), volume and volumeBar are block-assigned, while volumeView
	 * (2131362083) is inline, matching the brightness split above.
	 */
	public static final int videoContainer;
	public static final int volume;
	public static final int volumeBar;
	public static final int volumeView = 2131362083;
	public static final int webview;
	public static final int withText = 2131361813;
	/**
	 * Of the xlistview_ views only xlistview_header_text (2131362092) is inline; the other eight,
	 * 2131362088 through 2131362096, are set in the static block.
	 */
	public static final int xlistview_footer_content;
	public static final int xlistview_footer_hint_textview;
	public static final int xlistview_footer_progressbar;
	public static final int xlistview_header_arrow;
	public static final int xlistview_header_content;
	public static final int xlistview_header_hint_textview;
	public static final int xlistview_header_progressbar;
	public static final int xlistview_header_text = 2131362092;
	public static final int xlistview_header_time;

	static {
		// Runs once on the first read of any field assigned below. Every blank final declared
		// above gets exactly one assignment here, which Java's definite-assignment check enforces
		// at build time.
		brightness = 2131362080;
		brightnessBar = 2131362087;
		file_picker_dialog_back = 2131361973;
		file_picker_dialog_cancel = 2131361976;
		file_picker_dialog_listitem_txt_name = 2131361978;
		file_picker_dialog_listview = 2131361974;
		file_picker_dialog_ok = 2131361975;
		file_picker_dialog_txt_path = 2131361972;
		file_pikcer_dialog_listitem_img_select = 2131361979;
		file_pikcer_dialog_listitem_img_type = 2131361977;
		fl_inner = 2131362102;
		gridview = 2131361796;
		head_arrowImageView = 2131362098;
		head_lastUpdatedTextView = 2131362101;
		head_progressBar = 2131362099;
		head_tipsTextView = 2131362100;
		mediacontroller_progress = 2131362078;
		mute = 2131362085;
		pause = 2131362077;
		pull_to_refresh_image = 2131362103;
		pull_to_refresh_progress = 2131362104;
		pull_to_refresh_sub_text = 2131362107;
		pull_to_refresh_text = 2131362105;
		pull_to_refresh_time_text = 2131362106;
		rightButtons = 2131362082;
		scrollview = 2131361798;
		selected_view = 2131361799;
		// videoContainer at 2131362051 is the lowest value set in this block; the next lowest is
		// relativeLayout-adjacent pause at 2131362077.
		videoContainer = 2131362051;
		volume = 2131362081;
		volumeBar = 2131362084;
		webview = 2131361797;
		// The footer assignments come before the header ones, so xlistview_footer_content is
		// 2131362088 and xlistview_header_content is 2131362091.
		xlistview_footer_content = 2131362088;
		xlistview_footer_hint_textview = 2131362090;
		xlistview_footer_progressbar = 2131362089;
		xlistview_header_arrow = 2131362095;
		xlistview_header_content = 2131362091;
		xlistview_header_hint_textview = 2131362093;
		xlistview_header_progressbar = 2131362096;
		xlistview_header_time = 2131362094;
	}

}
