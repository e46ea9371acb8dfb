/*
 * Declares a fixed table of named int constants and nothing else: no methods, no instance state
 * and no order of calls to respect. Each field is public static final and set from a literal, so
 * Java treats it as a constant variable and any class that reads it embeds the number when that
 * class is built; editing a value here reaches a reader only after the reader is rebuilt. Names
 * run roughly alphabetically while values follow a separate sequence, so neither a field's
 * position nor arithmetic on its value leads to another field.
 */
package com.teldelor;

/**
 * Final, and holding only static fields, so nothing can extend it and no instance is needed;
 * because no constructor is declared, Java still supplies a public no-argument one, but an object
 * of this type carries no data. Readers refer to the fields through the class name.
 */
public final class R$id
{
  /**
   * Position in the list says nothing about value: this field holds 2131361835 while the next one
   * holds 2131361793, which is 42 lower. Look each constant up by its exact name instead of
   * stepping from a neighbour or adding an offset.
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
  /**
   * The stub constant below is one less than this one, 2131361855 against 2131361856, even though
   * it is declared later; the pair is adjacent in value but reversed in order.
   */
  public static final int action_mode_bar = 2131361856;
  public static final int action_mode_bar_stub = 2131361855;
  public static final int action_mode_close_button = 2131361843;
  public static final int activity_chooser_view_content = 2131361844;
  /**
   * Numeric neighbours can have unrelated names: this value, 2131362113, lies directly between
   * paused_text at 2131362112 and promoter_frame at 2131362114.
   */
  public static final int ad_image = 2131362113;
  public static final int alertTitle = 2131361938;
  public static final int always = 2131361809;
  public static final int ana_range = 2131361984;
  public static final int ana_range_color = 2131361985;
  public static final int ana_weight = 2131361981;
  public static final int ana_weight_color = 2131361982;
  public static final int appIcon = 2131362108;
  public static final int begin_img = 2131361875;
  /**
   * Several single-word constants form one consecutive run even though the alphabetical list
   * scatters them: beginning is 2131361816, end 2131361817, middle 2131361818, none 2131361819 and
   * both 2131361820, with disabled following at 2131361821.
   */
  public static final int beginning = 2131361816;
  public static final int bg2 = 2131361896;
  public static final int both = 2131361820;
  public static final int brightness = 2131362080;
  public static final int brightnessBar = 2131362087;
  public static final int brightnessView = 2131362086;
  /**
   * Consecutive values are split across the list here: bt_all_container is 2131362044 and
   * bt_container 2131362045, while link_bt and link_bt_container, declared much further down,
   * continue at 2131362046 and 2131362047.
   */
  public static final int bt_all_container = 2131362044;
  public static final int bt_container = 2131362045;
  /**
   * The btn_ constants are not a block of values: btn_login is 2131361999 but btn_register is
   * 2131362022, and edt_ and cbox constants fill the numbers between, such as edt_login_pwd at
   * 2131361997 and login_input_pwd_cbox at 2131361998.
   */
  public static final int btn_forget_pwd = 2131362002;
  public static final int btn_input_weight = 2131362171;
  public static final int btn_login = 2131361999;
  public static final int btn_other_login = 2131362001;
  public static final int btn_quite_register = 2131362000;
  public static final int btn_register = 2131362022;
  public static final int btn_register_nextstep = 2131362017;
  public static final int btn_resetpwd = 2131362027;
  public static final int btn_retrievepwd_newpwd = 2131362030;
  public static final int btn_return = 2131361925;
  public static final int btn_share = 2131361926;
  public static final int btn_submit = 2131361931;
  public static final int button1 = 2131361943;
  public static final int button2 = 2131361944;
  public static final int checkbox = 2131361852;
  public static final int collapseActionView = 2131361810;
  public static final int container = 2131361894;
  public static final int contentPanel = 2131361940;
  public static final int control_layout = 2131362181;
  public static final int customPanel = 2131361942;
  public static final int default_activity_button = 2131361847;
  public static final int description = 2131362110;
  /**
   * The dialog_ names split into three value groups: dialog itself at 2131361814, dialog_photo and
   * dialog_camera at 2131361932 and 2131361933, and a consecutive run from dialog_close at
   * 2131361960 to dialog_check_tv at 2131361968, whose declaration order differs from its value
   * order.
   */
  public static final int dialog = 2131361814;
  public static final int dialog_camera = 2131361933;
  public static final int dialog_cancel = 2131361965;
  public static final int dialog_check = 2131361967;
  public static final int dialog_check_tv = 2131361968;
  public static final int dialog_close = 2131361960;
  public static final int dialog_confirm = 2131361966;
  public static final int dialog_ll = 2131361961;
  public static final int dialog_photo = 2131361932;
  public static final int dialog_sl = 2131361963;
  public static final int dialog_title = 2131361962;
  public static final int dialog_txt = 2131361964;
  public static final int diet_advice = 2131362061;
  public static final int disableHome = 2131361803;
  public static final int disabled = 2131361821;
  public static final int distance = 2131361900;
  public static final int dk = 2131362073;
  public static final int dropdown = 2131361815;
  public static final int edit_query = 2131361863;
  public static final int edt_afterlogin_void = 2131362004;
  public static final int edt_login_pwd = 2131361997;
  public static final int edt_login_username = 2131361996;
  public static final int edt_register_code = 2131362016;
  public static final int edt_register_phonenumber = 2131362014;
  public static final int edt_register_pwd = 2131362020;
  public static final int edt_register_username = 2131362019;
  public static final int edt_resetpwd_newpwd = 2131362025;
  public static final int edt_resetpwd_oldpwd = 2131362023;
  public static final int edt_retrievepwd_pwd = 2131362028;
  public static final int end = 2131361817;
  public static final int expand_activities_button = 2131361845;
  public static final int expanded_menu = 2131361851;
  /**
   * This constant and umeng_fb_reply_item_view_line share a suffix but hold different numbers,
   * 2131362149 against 2131362142; both are plain ints, so using one where the other is meant
   * compiles without complaint and simply refers to the other value.
   */
  public static final int fb_reply_item_view_line = 2131362149;
  public static final int fb_reply_item_view_tag = 2131362148;
  public static final int fg_setup = 2131361927;
  /**
   * The file_picker_dialog_ and file_pikcer_dialog_ constants together fill the consecutive values
   * 2131361972 to 2131361979, so both spellings belong to one run in value; each must be
   * referenced exactly as declared, since Java matches names character for character.
   */
  public static final int file_picker_dialog_back = 2131361973;
  public static final int file_picker_dialog_cancel = 2131361976;
  public static final int file_picker_dialog_listitem_txt_name = 2131361978;
  public static final int file_picker_dialog_listview = 2131361974;
  public static final int file_picker_dialog_ok = 2131361975;
  public static final int file_picker_dialog_txt_path = 2131361972;
  public static final int file_pikcer_dialog_listitem_img_select = 2131361979;
  public static final int file_pikcer_dialog_listitem_img_type = 2131361977;
  public static final int fl_inner = 2131362102;
  public static final int flip = 2131361827;
  public static final int fra_login_register_resetpwd = 2131361893;
  public static final int fullscreen = 2131361831;
  public static final int gl = 2131362069;
  public static final int gridview = 2131361796;
  public static final int head_arrowImageView = 2131362098;
  public static final int head_contentLayout = 2131362097;
  public static final int head_img = 2131362039;
  public static final int head_lastUpdatedTextView = 2131362101;
  public static final int head_ly = 2131362008;
  public static final int head_progressBar = 2131362099;
  public static final int head_tipsTextView = 2131362100;
  /**
   * The heart_detail_ constants fall into three separate value ranges: 2131361876 to 2131361892,
   * 2131362052 to 2131362053, and 2131362175 to 2131362180. For example heart_detail_anaerobic is
   * 2131362178 while heart_detail_anaerobic_time, just below it in the list, is 2131361886, so a
   * matching stem implies no numeric link.
   */
  public static final int heart_detail_anaerobic = 2131362178;
  public static final int heart_detail_anaerobic_time = 2131361886;
  public static final int heart_detail_back = 2131362052;
  public static final int heart_detail_calori = 2131361885;
  public static final int heart_detail_date = 2131361877;
  public static final int heart_detail_diagram = 2131361887;
  public static final int heart_detail_diagram_anaerobic = 2131362175;
  public static final int heart_detail_diagram_highlevel = 2131362176;
  public static final int heart_detail_diagram_simple = 2131362177;
  /**
   * The four diagram_time constants count up with their digit, 2131361889 for time1 through
   * 2131361892 for time4, but no code here ties the digit to the value.
   */
  public static final int heart_detail_diagram_time1 = 2131361889;
  public static final int heart_detail_diagram_time2 = 2131361890;
  public static final int heart_detail_diagram_time3 = 2131361891;
  public static final int heart_detail_diagram_time4 = 2131361892;
  public static final int heart_detail_distance = 2131361881;
  public static final int heart_detail_explain = 2131361878;
  public static final int heart_detail_highlevel = 2131362179;
  public static final int heart_detail_highlevel_time = 2131361884;
  public static final int heart_detail_map = 2131361876;
  public static final int heart_detail_percent = 2131361879;
  public static final int heart_detail_simple = 2131362180;
  public static final int heart_detail_simple_time = 2131361882;
  public static final int heart_detail_tips = 2131361888;
  public static final int heart_detail_tittle = 2131362053;
  public static final int heart_detail_top = 2131361880;
  public static final int heart_detail_total_time = 2131361883;
  public static final int heart_rate = 2131361902;
  public static final int heart_rate_cb = 2131362031;
  public static final int heartrate = 2131362043;
  /**
   * home holds 2131361792 and action_bar_activity_content 2131361793, so two constants adjacent in
   * value can sit more than a hundred lines apart in the list.
   */
  public static final int home = 2131361792;
  public static final int homeAsUp = 2131361804;
  /**
   * ib_back stands apart at 2131361988, while the other four ib_ constants are consecutive in an
   * order that differs from the list: ib_start 2131362182, ib_pause 2131362183, ib_continue
   * 2131362184, ib_dropdown 2131362185.
   */
  public static final int ib_back = 2131361988;
  public static final int ib_continue = 2131362184;
  public static final int ib_dropdown = 2131362185;
  public static final int ib_pause = 2131362183;
  public static final int ib_start = 2131362182;
  public static final int icon = 2131361849;
  public static final int ifRoom = 2131361811;
  public static final int image = 2131361846;
  public static final int imageview = 2131362074;
  public static final int img_head = 2131362018;
  public static final int img_month = 2131362056;
  public static final int img_quarter = 2131362057;
  public static final int img_user_head = 2131362009;
  public static final int img_week = 2131362055;
  /**
   * The voice constants interleave in value by pairs: ll_manvoice 2131361989, iv_manvoice
   * 2131361990, ll_womenvoice 2131361991, iv_womenvoice 2131361992, ll_closevoice 2131361993,
   * iv_closevoice 2131361994. The ll_ entries are declared further down, so list order and value
   * order disagree here too.
   */
  public static final int iv_closevoice = 2131361994;
  public static final int iv_manvoice = 2131361990;
  public static final int iv_rundatatips = 2131362067;
  public static final int iv_womenvoice = 2131361992;
  public static final int last_num = 2131362011;
  public static final int layout = 2131362037;
  public static final int left = 2131361829;
  public static final int leftButtons = 2131362079;
  public static final int left_icon = 2131361858;
  public static final int lin_chart = 2131362058;
  public static final int lin_option_bottom = 2131362013;
  public static final int lin_weight = 2131361986;
  public static final int linbtn_range = 2131361983;
  public static final int linbtn_weight = 2131361980;
  public static final int linchart = 2131362169;
  public static final int link_bt = 2131362046;
  public static final int link_bt_container = 2131362047;
  public static final int listMode = 2131361800;
  public static final int list_item = 2131361848;
  public static final int ll_closevoice = 2131361993;
  public static final int ll_logout = 2131362036;
  public static final int ll_manvoice = 2131361989;
  public static final int ll_resetpassword = 2131362034;
  public static final int ll_runtips = 2131362066;
  public static final int ll_voicetips = 2131362032;
  public static final int ll_womenvoice = 2131361991;
  public static final int llayout = 2131362038;
  public static final int loading = 2131361912;
  public static final int login_input_pwd_cbox = 2131361998;
  public static final int lose_weight = 2131362049;
  public static final int lv_rundata = 2131361987;
  public static final int main = 2131361934;
  public static final int manualOnly = 2131361822;
  public static final int map = 2131361895;
  public static final int map_container = 2131361903;
  public static final int map_distance = 2131361905;
  public static final int map_heart_rate = 2131361907;
  public static final int map_pace = 2131361906;
  public static final int map_timmer = 2131361904;
  public static final int margin = 2131361832;
  public static final int mediacontroller_progress = 2131362078;
  public static final int message = 2131361941;
  public static final int middle = 2131361818;
  public static final int mute = 2131362085;
  public static final int my_pulldoorView = 2131361908;
  public static final int name = 2131362040;
  public static final int never = 2131361812;
  public static final int none = 2131361819;
  public static final int normal = 2131361801;
  public static final int numberPicker_big = 2131361929;
  public static final int numberPicker_small = 2131361930;
  public static final int option_before_login_btn = 2131362006;
  public static final int option_main_top = 2131362007;
  public static final int option_top_ap = 2131362012;
  /**
   * other_login_container through other_login_sina_img take the consecutive values 2131361945 to
   * 2131361951, and the sharefriend_ constants continue straight on from 2131361952 to 2131361959.
   */
  public static final int other_login_btn_container = 2131361947;
  public static final int other_login_close = 2131361946;
  public static final int other_login_container = 2131361945;
  public static final int other_login_qzone = 2131361948;
  public static final int other_login_sina = 2131361950;
  public static final int other_login_sina_img = 2131361951;
  public static final int other_login_wechat = 2131361949;
  public static final int pace = 2131361901;
  public static final int parentPanel = 2131361935;
  public static final int pause = 2131362077;
  public static final int paused_text = 2131362112;
  public static final int progress_bar = 2131362111;
  public static final int progress_circular = 2131361861;
  public static final int progress_horizontal = 2131361862;
  /**
   * The list stops being strictly alphabetical near here: progress_horizontal is declared before
   * progress_frame, and pull_to_refresh_progress before pull_to_refresh_image, so do not rely on
   * the list being sorted when searching it by eye or by tool.
   */
  public static final int progress_frame = 2131362115;
  public static final int promoter_frame = 2131362114;
  public static final int pullDownFromTop = 2131361823;
  public static final int pullFromEnd = 2131361824;
  public static final int pullFromStart = 2131361825;
  public static final int pullUpFromBottom = 2131361826;
  public static final int pull_to_refresh_progress = 2131362104;
  public static final int pull_to_refresh_image = 2131362103;
  public static final int pull_to_refresh_sub_text = 2131362107;
  public static final int pull_to_refresh_text = 2131362105;
  public static final int pull_to_refresh_time_text = 2131362106;
  public static final int radio = 2131361854;
  public static final int realtabcontent = 2131361928;
  public static final int register_input_pwd_cbox = 2131362021;
  public static final int relativeLayout = 2131362076;
  public static final int resetpwd_input_newpwd_cbox = 2131362026;
  public static final int resetpwd_input_oldpwd_cbox = 2131362024;
  public static final int retrievepwd_input_pwd_cbox = 2131362029;
  public static final int right = 2131361830;
  public static final int rightButtons = 2131362082;
  public static final int right_container = 2131361859;
  public static final int right_icon = 2131361860;
  public static final int rotate = 2131361828;
  /**
   * run_clock at 2131361899 sits inside a consecutive stretch running from timmer at 2131361898 to
   * loading at 2131361912; the run_pattern_ constants take 2131361909 to 2131361911 within it.
   */
  public static final int run_clock = 2131361899;
  public static final int run_pattern_img = 2131361910;
  public static final int run_pattern_txt = 2131361911;
  public static final int run_pattern_view = 2131361909;
  /**
   * The runrate_ constants span 2131361913 to 2131361924 but share that span: the three stars
   * constants take 2131361914 to 2131361916, between runrate_middle and runrate_effect, with
   * stars2 lowest, then stars1, then stars3.
   */
  public static final int runrate_burn = 2131361923;
  public static final int runrate_calori = 2131361922;
  public static final int runrate_cmv1 = 2131361918;
  public static final int runrate_cmv2 = 2131361919;
  public static final int runrate_detail = 2131361924;
  public static final int runrate_distance = 2131361920;
  public static final int runrate_effect = 2131361917;
  public static final int runrate_middle = 2131361913;
  public static final int runrate_time = 2131361921;
  public static final int sc = 2131362071;
  public static final int scrollview = 2131361798;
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
  public static final int selected_view = 2131361799;
  public static final int sharefriend_btn_container = 2131361954;
  public static final int sharefriend_close = 2131361953;
  public static final int sharefriend_container = 2131361952;
  public static final int sharefriend_friend = 2131361957;
  public static final int sharefriend_qzone = 2131361955;
  public static final int sharefriend_sina = 2131361958;
  public static final int sharefriend_sina_img = 2131361959;
  public static final int sharefriend_wechat = 2131361956;
  public static final int shortcut = 2131361853;
  public static final int showCustom = 2131361805;
  public static final int showHome = 2131361806;
  public static final int showTitle = 2131361807;
  public static final int smiple_container = 2131361897;
  public static final int split_action_bar = 2131361837;
  public static final int sport_advice = 2131362062;
  public static final int sport_advice_tv = 2131362063;
  public static final int stars1 = 2131361915;
  public static final int stars2 = 2131361914;
  public static final int stars3 = 2131361916;
  public static final int start_btn = 2131362050;
  public static final int start_rate_heart_line = 2131362048;
  public static final int status_msg = 2131362116;
  public static final int submit_area = 2131361872;
  public static final int tabMode = 2131361802;
  /**
   * textView1 and textview differ in case and a digit and hold different values, 2131362170 and
   * 2131362075; Java names are case-sensitive, so mixing them up selects the other constant with
   * no compile error.
   */
  public static final int textView1 = 2131362170;
  public static final int textview = 2131362075;
  public static final int theart_detail_share = 2131362054;
  /**
   * time and times are separate constants, 2131362042 and 2131362041, with times the lower value
   * though it is declared after time.
   */
  public static final int time = 2131362042;
  public static final int times = 2131362041;
  public static final int timmer = 2131361898;
  public static final int title = 2131361850;
  public static final int titleDivider = 2131361939;
  public static final int title_container = 2131361857;
  public static final int title_template = 2131361937;
  public static final int topPanel = 2131361936;
  public static final int top_action_bar = 2131361839;
  public static final int tv_advicetous = 2131362035;
  public static final int tv_anaerobic = 2131361971;
  public static final int tv_choosenvoice = 2131362033;
  public static final int tv_cost = 2131362072;
  public static final int tv_distance = 2131362068;
  public static final int tv_highlevel = 2131361970;
  public static final int tv_setup = 2131362005;
  public static final int tv_simple = 2131361969;
  public static final int tv_usetime = 2131362070;
  public static final int txt_afterlogin_username = 2131362003;
  public static final int txt_login_act_back = 2131362059;
  public static final int txt_login_act_tittle = 2131362060;
  public static final int txt_register_resendcode = 2131362015;
  public static final int txt_user_username = 2131362010;
  public static final int txt_weight = 2131362172;
  public static final int txt_weight_show = 2131362173;
  public static final int txt_what_bmi = 2131362174;
  /**
   * The umeng_ constants are grouped in value by their second word: umeng_common_ from 2131362117
   * to 2131362124, umeng_fb_ between 2131362125 and 2131362160, umeng_update_ from 2131362161 to
   * 2131362168. The umeng_fb_ range also holds the plain fb_reply_item_view_ pair at 2131362148
   * and 2131362149.
   */
  public static final int umeng_common_icon_view = 2131362117;
  public static final int umeng_common_notification = 2131362121;
  public static final int umeng_common_notification_controller = 2131362118;
  public static final int umeng_common_progress_bar = 2131362124;
  public static final int umeng_common_progress_text = 2131362123;
  public static final int umeng_common_rich_notification_cancel = 2131362120;
  public static final int umeng_common_rich_notification_continue = 2131362119;
  public static final int umeng_common_title = 2131362122;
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
   * Inside the umeng_update_ run, list order and value order differ: frame is 2131362161,
   * wifi_indicator 2131362162, id_close 2131362163, content 2131362164, id_check 2131362165, id_ok
   * 2131362166, id_cancel 2131362167, id_ignore 2131362168.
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
  public static final int user_view_top = 2131362064;
  public static final int user_viewpager = 2131362065;
  public static final int videoContainer = 2131362051;
  public static final int volume = 2131362081;
  public static final int volumeBar = 2131362084;
  public static final int volumeView = 2131362083;
  /**
   * webView and webview differ only in the case of one letter and hold unrelated values,
   * 2131361995 and 2131361797; Java treats them as separate fields, so the compiler accepts either
   * wherever an int is expected.
   */
  public static final int webView = 2131361995;
  public static final int webview = 2131361797;
  public static final int withText = 2131361813;
  /**
   * The xlistview_ constants are consecutive from footer_content at 2131362088 to
   * header_progressbar at 2131362096, footers first; the head_ constants follow directly from
   * head_contentLayout at 2131362097, then fl_inner at 2131362102 and the pull_to_refresh_ run
   * from 2131362103 to 2131362107.
   */
  public static final int xlistview_footer_content = 2131362088;
  public static final int xlistview_footer_hint_textview = 2131362090;
  public static final int xlistview_footer_progressbar = 2131362089;
  public static final int xlistview_header_arrow = 2131362095;
  public static final int xlistview_header_content = 2131362091;
  public static final int xlistview_header_hint_textview = 2131362093;
  /**
   * header_progressbar holds the top of the xlistview_ run, 2131362096, even though header_time,
   * declared after it, is only 2131362094.
   */
  public static final int xlistview_header_progressbar = 2131362096;
  public static final int xlistview_header_text = 2131362092;
  public static final int xlistview_header_time = 2131362094;
}
