/*
 * Declares named int constants, listed largely in alphabetical order of name, with a block of tab
 * names at the end. Each is a static final int set from a literal, so it is a compile-time
 * constant: javac copies the value into every class that uses it. A changed value therefore
 * reaches those classes only once they are recompiled. The names can serve as switch case labels,
 * and two labels with the same value in one switch fail to compile. Names that differ only in case
 * or underscores are separate constants with separate values.
 */
package unnamed;

public final class ViewIds {
    /**
     * action0 (ending 290) begins a run of consecutive values up to end_padder (ending 302). In
     * between, in value order, come cancel_action, status_bar_latest_event_content, media_actions,
     * action_divider, line1, time, chronometer, text2, line3, text and info.
     */
    public static final int action0 = 2131755290;
    public static final int about_log = 2131755268;
    /**
     * action_bar_root (ending 124) through action_context_bar (ending 130) are consecutive values.
     * Their value order is root, action_mode_bar_stub, action_mode_bar, decor_content_parent,
     * action_bar_container, action_bar, action_context_bar.
     */
    public static final int action_bar = 2131755129;
    public static final int action_bar_activity_content = 2131755008;
    public static final int action_bar_container = 2131755128;
    public static final int action_bar_root = 2131755124;
    public static final int action_bar_spinner = 2131755009;
    public static final int action_bar_subtitle = 2131755098;
    public static final int action_bar_title = 2131755097;
    public static final int action_context_bar = 2131755130;
    public static final int action_divider = 2131755294;
    public static final int action_menu_divider = 2131755010;
    public static final int action_menu_presenter = 2131755011;
    public static final int action_mode_bar = 2131755126;
    public static final int action_mode_bar_stub = 2131755125;
    public static final int action_mode_close_button = 2131755099;
    public static final int activity_chooser_view_content = 2131755100;
    public static final int activity_network = 2131755202;
    public static final int alertTitle = 2131755112;
    /**
     * always, collapseActionView, ifRoom, never and withText take the values ending 090 to 094.
     * fixed and scrollable follow them at 095 and 096.
     */
    public static final int always = 2131755090;
    public static final int back_layout = 2131755225;
    /**
     * bannerContainer (ending 012) through numIndicatorInside (ending 021) are consecutive values.
     * circleIndicator, home, indicatorInside, item_touch_helper_previous_elevation and
     * numIndicator lie between them.
     */
    public static final int bannerContainer = 2131755012;
    public static final int bannerDefaultImage = 2131755013;
    public static final int bannerTitle = 2131755014;
    public static final int bannerViewPager = 2131755015;
    /**
     * beginning and middle are adjacent values (ending 088 and 089), but end sits apart at 065.
     */
    public static final int beginning = 2131755088;
    /**
     * bottom (ending 062) begins a run up to top (ending 070). In between, in order, come
     * center_horizontal, center_vertical, end, fill_vertical, left, right and start.
     * clip_horizontal, clip_vertical, fill and fill_horizontal sit apart, at 076 to 079.
     */
    public static final int bottom = 2131755062;
    public static final int bottomDivider = 2131755158;
    public static final int bottom_layout = 2131755319;
    public static final int bottom_line = 2131755314;
    public static final int bt_connect_refresh = 2131755289;
    public static final int bt_debug_lat = 2131755276;
    public static final int bt_debug_lng = 2131755274;
    public static final int bt_multifunction = 2131755354;
    public static final int btnBack = 2131755267;
    public static final int btn_back = 2131755212;
    public static final int btn_cancel = 2131755350;
    public static final int btn_cancle = 2131755340;
    public static final int btn_login = 2131755148;
    public static final int btn_more_menu = 2131755346;
    public static final int btn_next = 2131755193;
    public static final int btn_right_tip = 2131755243;
    public static final int btn_right_tip_web = 2131755244;
    public static final int btn_save = 2131755339;
    public static final int btn_share_right = 2131755246;
    public static final int btn_sure = 2131755186;
    public static final int btn_title_back = 2131755330;
    public static final int btn_title_left = 2131755333;
    public static final int btn_title_right = 2131755334;
    /**
     * bottomDivider (ending 158) is followed by button1, buttonDivider1, button2, buttonDivider2
     * and button3, so the buttons and dividers interleave from 159 to 163.
     */
    public static final int button1 = 2131755159;
    public static final int button2 = 2131755161;
    public static final int button3 = 2131755163;
    public static final int buttonDivider1 = 2131755160;
    public static final int buttonDivider2 = 2131755162;
    /**
     * buttonPanel (ending 107) through custom (ending 119) are consecutive values. Between them,
     * in order, come spacer, parentPanel, topPanel, title_template, alertTitle, contentPanel,
     * scrollIndicatorUp, scrollView, textSpacerNoButtons, scrollIndicatorDown and customPanel.
     */
    public static final int buttonPanel = 2131755107;
    public static final int cancel_action = 2131755291;
    public static final int cb_select = 2131755331;
    public static final int center = 2131755052;
    /**
     * centerCrop (ending 081) and center_crop (ending 053) are different constants, as are
     * centerInside and center_inside and each fit pair. The underscore forms run from 053 to 059,
     * ending with matrix. The camelCase forms run from 081 to 087, ending with focusCrop.
     */
    public static final int centerCrop = 2131755081;
    public static final int centerInside = 2131755082;
    public static final int center_crop = 2131755053;
    public static final int center_horizontal = 2131755063;
    public static final int center_inside = 2131755054;
    public static final int center_vertical = 2131755064;
    public static final int checkbox = 2131755121;
    public static final int chronometer = 2131755297;
    public static final int circleIndicator = 2131755016;
    public static final int clipImageLayout = 2131755336;
    public static final int clip_horizontal = 2131755076;
    public static final int clip_vertical = 2131755077;
    public static final int collapseActionView = 2131755091;
    /**
     * The three common_title values run 226, 227, 228 in left, title, right order, though they are
     * declared left, right, title.
     */
    public static final int common_title_left_bt = 2131755226;
    public static final int common_title_right_bt = 2131755228;
    public static final int common_title_title_tv = 2131755227;
    public static final int container = 2131755203;
    public static final int content = 2131755181;
    public static final int contentPanel = 2131755113;
    public static final int cordova = 2131755200;
    public static final int custom = 2131755119;
    public static final int customPanel = 2131755118;
    public static final int decor_content_parent = 2131755127;
    public static final int default_activity_button = 2131755103;
    public static final int dialog_photo_cancel = 2131755254;
    public static final int dialog_photo_choosephoto_layout = 2131755253;
    public static final int dialog_photo_takephoto_layout = 2131755252;
    /**
     * disableHome through useLogo take the values ending 040 to 046, in the order disableHome,
     * homeAsUp, none, showCustom, showHome, showTitle, useLogo. This follows listMode, normal and
     * tabMode at 037 to 039.
     */
    public static final int disableHome = 2131755040;
    public static final int edit_query = 2131755131;
    public static final int end = 2131755065;
    public static final int end_padder = 2131755302;
    /**
     * enterAlways, enterAlwaysCollapsed, exitUntilCollapsed and scroll take the values ending 047
     * to 050. parallax and pin sit apart at 060 and 061.
     */
    public static final int enterAlways = 2131755047;
    public static final int enterAlwaysCollapsed = 2131755048;
    /**
     * The debug values put the lng pair first: et_debug_lng ends 273, bt_debug_lng 274,
     * et_debug_lat 275 and bt_debug_lat 276.
     */
    public static final int et_debug_lat = 2131755275;
    public static final int et_debug_lng = 2131755273;
    public static final int et_input = 2131755199;
    /**
     * et_login_phone and et_login_password (ending 146 and 147) sit inside a run. It goes from
     * login_top (144) and login_icon, through btn_login and tv_register, to tv_forget_password
     * (150).
     */
    public static final int et_login_password = 2131755147;
    public static final int et_login_phone = 2131755146;
    public static final int exitUntilCollapsed = 2131755049;
    public static final int expand_activities_button = 2131755101;
    public static final int expanded_menu = 2131755120;
    public static final int fileText = 2131755324;
    public static final int file_image = 2131755310;
    public static final int file_layout = 2131755322;
    public static final int filelist = 2131755323;
    public static final int filenum = 2131755313;
    public static final int fill = 2131755078;
    public static final int fill_horizontal = 2131755079;
    public static final int fill_vertical = 2131755066;
    public static final int fitCenter = 2131755083;
    public static final int fitEnd = 2131755084;
    public static final int fitStart = 2131755085;
    public static final int fitXY = 2131755086;
    public static final int fit_center = 2131755055;
    public static final int fit_end = 2131755056;
    public static final int fit_start = 2131755057;
    public static final int fit_xy = 2131755058;
    public static final int fixed = 2131755095;
    /**
     * fl_content (ending 164) comes just before the tab block at the end, whose first value is
     * linelay1 at 165.
     */
    public static final int fl_content = 2131755164;
    public static final int focusCrop = 2131755087;
    public static final int fragment = 2131755235;
    public static final int fragmentcontent = 2131755151;
    public static final int gallery01 = 2131755325;
    public static final int gv_fragment_home_icon = 2131755256;
    public static final int headview = 2131755317;
    public static final int headview_line = 2131755318;
    public static final int home = 2131755017;
    public static final int homeAsUp = 2131755041;
    public static final int icon = 2131755105;
    public static final int ifRoom = 2131755092;
    public static final int image = 2131755102;
    public static final int image_arrow = 2131755215;
    public static final int image_view = 2131755307;
    public static final int img = 2131755220;
    public static final int img_load = 2131755341;
    public static final int indicatorInside = 2131755018;
    public static final int info = 2131755301;
    public static final int item_popupwindows_Photo = 2131755305;
    public static final int item_popupwindows_camera = 2131755304;
    public static final int item_touch_helper_previous_elevation = 2131755019;
    /**
     * These three item names take the values ending 277 to 279. They lie well apart from
     * gv_fragment_home_icon at 256 and vp_fragment_home_banner at 255.
     */
    public static final int iv_home_fragmen_icon_item_img = 2131755277;
    public static final int iv_home_fragmen_icon_item_spots = 2131755278;
    /**
     * rl_prompy_title (ending 280) through RequestLoadingErrorText (ending 287) form one run.
     * Between them come ll_error_network, iv_remind_icon, iv_remind_title, iv_remind_msg,
     * RequestError and requesterror_img. iv_remind_msg is declared before iv_remind_title but is
     * one higher in value.
     */
    public static final int iv_remind_icon = 2131755282;
    public static final int iv_remind_msg = 2131755284;
    public static final int iv_remind_title = 2131755283;
    public static final int iv_select = 2131755315;
    public static final int layout_album = 2131755306;
    public static final int layout_back = 2131755238;
    public static final int layout_city_select = 2131755213;
    public static final int layout_clip = 2131755335;
    public static final int layout_close = 2131755343;
    public static final int layout_content = 2131755219;
    public static final int layout_parent = 2131755347;
    public static final int layout_price_title = 2131755211;
    public static final int layout_share = 2131755245;
    public static final int layout_text = 2131755311;
    public static final int layout_update = 2131755270;
    public static final int lc_pline_chart = 2131755263;
    public static final int left = 2131755067;
    public static final int line = 2131755183;
    public static final int line1 = 2131755295;
    public static final int line2 = 2131755192;
    public static final int line3 = 2131755299;
    public static final int lineLay_about = 2131755197;
    public static final int lineLay_cancel = 2131755349;
    public static final int lineLay_modify_password = 2131755196;
    public static final int linear_ver = 2131755189;
    public static final int listMode = 2131755037;
    public static final int list_item = 2131755104;
    public static final int ll_error_network = 2131755281;
    public static final int ll_parent = 2131755194;
    public static final int ll_popup = 2131755303;
    public static final int ll_root = 2131755155;
    public static final int loading_view = 2131755217;
    public static final int login_countdowntimer = 2131755191;
    public static final int login_icon = 2131755145;
    public static final int login_title_layout = 2131755265;
    public static final int login_top = 2131755144;
    public static final int lv_debug = 2131755153;
    public static final int manicure_search = 2131755209;
    public static final int manicure_shoucang = 2131755210;
    public static final int matrix = 2131755059;
    public static final int media_actions = 2131755293;
    public static final int middle = 2131755089;
    public static final int mini = 2131755080;
    public static final int moreShowVerison = 2131755272;
    /**
     * multiply, screen, src_atop, src_in and src_over take the values ending 071 to 075.
     */
    public static final int multiply = 2131755071;
    public static final int myGrid = 2131755320;
    public static final int myText = 2131755321;
    public static final int name = 2131755312;
    public static final int never = 2131755093;
    public static final int new_password = 2131755184;
    public static final int none = 2131755042;
    public static final int normal = 2131755038;
    public static final int numIndicator = 2131755020;
    public static final int numIndicatorInside = 2131755021;
    public static final int ok_button = 2131755329;
    public static final int open_webview = 2131755205;
    public static final int open_weex = 2131755201;
    public static final int oppen_web_weex_debug = 2131755154;
    public static final int parallax = 2131755060;
    public static final int parent = 2131755328;
    public static final int parentPanel = 2131755109;
    public static final int pb_progressbar = 2131755351;
    public static final int pb_request_loading = 2131755218;
    public static final int photoview = 2131755316;
    public static final int pin = 2131755061;
    public static final int preview = 2131755327;
    public static final int progress_circular = 2131755022;
    public static final int progress_horizontal = 2131755023;
    public static final int radio = 2131755123;
    public static final int radio_group = 2131755204;
    public static final int re_password = 2131755185;
    /**
     * red_point3 (ending 176) and red_point4 (ending 180) belong by value to the tab block at the
     * end, where they close tabs 3 and 4.
     */
    public static final int red_point3 = 2131755176;
    public static final int red_point4 = 2131755180;
    public static final int requesterror_img = 2131755286;
    /**
     * RequestError and requesterror_img differ in case and in value (ending 285 and 286), so the
     * two are not interchangeable.
     */
    public static final int RequestError = 2131755285;
    public static final int RequestLoadingErrorText = 2131755287;
    public static final int right = 2131755068;
    public static final int rlLeft = 2131755236;
    /**
     * rl_component_title (ending 229) leads a run up to tv_component_title_right_icon (ending
     * 234). The values go in the order left icon, left, text, right, right icon.
     */
    public static final int rl_component_title = 2131755229;
    public static final int rl_prompy_title = 2131755280;
    public static final int rvTop = 2131755224;
    public static final int screen = 2131755072;
    public static final int scroll = 2131755050;
    public static final int scrollIndicatorDown = 2131755117;
    public static final int scrollIndicatorUp = 2131755114;
    public static final int scrollView = 2131755115;
    public static final int scrollable = 2131755096;
    /**
     * edit_query (ending 131) through select_dialog_listview (ending 143) are consecutive values.
     * Their value order does not follow the name order here: search_src_text is 138, while
     * search_close_btn is 139.
     */
    public static final int search_badge = 2131755133;
    public static final int search_bar = 2131755132;
    public static final int search_button = 2131755134;
    public static final int search_close_btn = 2131755139;
    public static final int search_edit_frame = 2131755135;
    public static final int search_go_btn = 2131755141;
    public static final int search_mag_icon = 2131755136;
    public static final int search_plate = 2131755137;
    public static final int search_src_text = 2131755138;
    public static final int search_voice_btn = 2131755142;
    public static final int select_dialog_listview = 2131755143;
    public static final int shortcut = 2131755122;
    public static final int showCustom = 2131755043;
    public static final int showHome = 2131755044;
    public static final int showTitle = 2131755045;
    public static final int snackbar_action = 2131755251;
    public static final int snackbar_text = 2131755250;
    public static final int spacer = 2131755108;
    public static final int split_action_bar = 2131755024;
    public static final int src_atop = 2131755073;
    public static final int src_in = 2131755074;
    public static final int src_over = 2131755075;
    public static final int start = 2131755069;
    public static final int status = 2131755264;
    public static final int status_bar_latest_event_content = 2131755292;
    public static final int submit_area = 2131755140;
    public static final int tabMode = 2131755039;
    public static final int text = 2131755300;
    public static final int text2 = 2131755298;
    public static final int textSpacerNoButtons = 2131755116;
    public static final int text_content = 2131755223;
    public static final int text_num = 2131755326;
    public static final int text_select = 2131755214;
    public static final int text_tip = 2131755332;
    public static final int text_view = 2131755222;
    public static final int time = 2131755296;
    public static final int title = 2131755106;
    /**
     * title, titleView, titleview, tvTitle and tv_title are five constants with five values
     * (ending 106, 025, 182, 266 and 156), so choose them by exact spelling.
     */
    public static final int titleView = 2131755025;
    public static final int title_icon = 2131755242;
    /**
     * rlLeft (ending 236) and title_left_btn begin a run up to title_right_probar (ending 249). In
     * between come layout_back, title_left_image_btn, title_left_icon, title_text, title_icon,
     * btn_right_tip, btn_right_tip_web, layout_share, btn_share_right, title_right_btn and
     * title_right_image_btn. title_left_image_btn_close (344) and title_left_text_btn (355) lie
     * outside that run.
     */
    public static final int title_left_btn = 2131755237;
    public static final int title_left_icon = 2131755240;
    public static final int title_left_image_btn = 2131755239;
    public static final int title_left_image_btn_close = 2131755344;
    public static final int title_left_text_btn = 2131755355;
    public static final int title_line = 2131755187;
    public static final int title_right_btn = 2131755247;
    public static final int title_right_image_btn = 2131755248;
    public static final int title_right_probar = 2131755249;
    public static final int title_template = 2131755111;
    public static final int title_text = 2131755241;
    public static final int titleview = 2131755182;
    public static final int toggle = 2131755308;
    public static final int toggle_button = 2131755309;
    public static final int top = 2131755070;
    public static final int topPanel = 2131755110;
    public static final int tvTitle = 2131755266;
    /**
     * Each number and text pair is consecutive, in the order all, then service, then accomplish:
     * 257/258, 259/260 and 261/262. lc_pline_chart comes next at 263.
     */
    public static final int tv_accomplish_car_data_number = 2131755261;
    public static final int tv_accomplish_car_data_text = 2131755262;
    public static final int tv_all_car_data_number = 2131755257;
    public static final int tv_all_car_data_text = 2131755258;
    /**
     * tv_back (ending 195), btn_back (212), back_layout (225) and btnBack (267) are four separate
     * constants.
     */
    public static final int tv_back = 2131755195;
    public static final int tv_cancel = 2131755337;
    public static final int tv_component_title_left = 2131755231;
    public static final int tv_component_title_left_icon = 2131755230;
    public static final int tv_component_title_right = 2131755233;
    public static final int tv_component_title_right_icon = 2131755234;
    public static final int tv_component_title_text = 2131755232;
    public static final int tv_content = 2131755348;
    public static final int tv_download_info = 2131755353;
    public static final int tv_forget_password = 2131755150;
    public static final int tv_home_fragmen_icon_item_text = 2131755279;
    public static final int tv_host_url = 2131755152;
    public static final int tv_logout = 2131755198;
    public static final int tv_progress = 2131755352;
    public static final int tv_register = 2131755149;
    public static final int tv_right = 2131755345;
    public static final int tv_service_car_data_number = 2131755259;
    public static final int tv_service_car_data_text = 2131755260;
    public static final int tv_subtitle = 2131755157;
    public static final int tv_title = 2131755156;
    public static final int tv_use = 2131755338;
    public static final int txt_msg = 2131755221;
    public static final int txt_msg0 = 2131755342;
    public static final int txt_name_version = 2131755269;
    public static final int txt_orderstate = 2131755288;
    public static final int up = 2131755026;
    public static final int updateRightArrow = 2131755271;
    public static final int useLogo = 2131755046;
    public static final int user_phone = 2131755188;
    public static final int user_verification = 2131755190;
    public static final int view_offset_helper = 2131755027;
    public static final int vp_fragment_home_banner = 2131755255;
    public static final int web_fragment = 2131755206;
    public static final int web_title_layout = 2131755207;
    public static final int web_title_line = 2131755208;
    public static final int webview = 2131755216;
    public static final int withText = 2131755094;
    public static final int wrap_content = 2131755051;
    /**
     * The zxing_ names split into two runs. zxing_back_button through zxing_prewiew_size_ready
     * take the values ending 028 to 036. zxing_barcode_surface, zxing_viewfinder_view,
     * zxing_status_view and zxing_barcode_scanner take 356 to 359, in that value order.
     */
    public static final int zxing_back_button = 2131755028;
    public static final int zxing_barcode_scanner = 2131755359;
    public static final int zxing_barcode_surface = 2131755356;
    public static final int zxing_camera_closed = 2131755029;
    public static final int zxing_camera_error = 2131755030;
    public static final int zxing_decode = 2131755031;
    public static final int zxing_decode_failed = 2131755032;
    public static final int zxing_decode_succeeded = 2131755033;
    public static final int zxing_possible_result_points = 2131755034;
    public static final int zxing_preview_failed = 2131755035;
    public static final int zxing_prewiew_size_ready = 2131755036;
    public static final int zxing_status_view = 2131755358;
    public static final int zxing_viewfinder_view = 2131755357;
    /**
     * The tab block runs from the value ending 165 to 180, in groups of four per tab: linelay,
     * tab_iv, tab_tv, then red_point. Tabs 1 and 2 declare their red_point here, while tabs 3 and
     * 4 declare it earlier in the list, so only three names of each of those tabs appear in this
     * block.
     */
    public static final int linelay1 = 2131755165;
    public static final int red_point1 = 2131755168;
    public static final int tab_iv1 = 2131755166;
    public static final int tab_tv1 = 2131755167;
    public static final int linelay2 = 2131755169;
    public static final int red_point2 = 2131755172;
    public static final int tab_iv2 = 2131755170;
    public static final int tab_tv2 = 2131755171;
    public static final int linelay3 = 2131755173;
    public static final int tab_iv3 = 2131755174;
    public static final int tab_tv3 = 2131755175;
    public static final int linelay4 = 2131755177;
    public static final int tab_iv4 = 2131755178;
    public static final int tab_tv4 = 2131755179;
}
