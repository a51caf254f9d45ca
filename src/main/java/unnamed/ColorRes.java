/*
 * Holds a flat table of named int constants in one final class, read by other code through plain
 * static field access. Almost every field is a compile-time constant set inline, so its value is
 * copied into each caller when that caller is compiled. Three fields, btnBackColor, falseColor and
 * hintColor, are blank finals filled in by the static initializer at the end, so they are read at
 * run time and their first read triggers class initialization. There are no methods and no
 * instance state; the only ordering the code needs is that the static block assigns each blank
 * final exactly once.
 */
package unnamed;

/**
 * Declared final so no subclass can add or shadow constants. Callers refer to each field as
 * ColorRes.name, so the spelling of every name here is part of the contract with them.
 */
public final class ColorRes {
    /**
     * Declaration order does not follow value order. This group starts at 2131689793, while
     * abc_input_method_navigation_guard three lines down is 2131689472, the smallest value in the
     * table. Code that maps a value back to a name therefore has to search the whole table rather
     * than assume the values are sorted.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131689793;
    public static final int abc_background_cache_hint_selector_material_light = 2131689794;
    public static final int abc_color_highlight_material = 2131689795;
    public static final int abc_input_method_navigation_guard = 2131689472;
    public static final int abc_primary_text_disable_only_material_dark = 2131689796;
    public static final int abc_primary_text_disable_only_material_light = 2131689797;
    public static final int abc_primary_text_material_dark = 2131689798;
    public static final int abc_primary_text_material_light = 2131689799;
    public static final int abc_search_url_text = 2131689800;
    public static final int abc_search_url_text_normal = 2131689473;
    public static final int abc_search_url_text_pressed = 2131689474;
    public static final int abc_search_url_text_selected = 2131689475;
    public static final int abc_secondary_text_material_dark = 2131689801;
    public static final int abc_secondary_text_material_light = 2131689802;
    public static final int accent_material_dark = 2131689476;
    public static final int accent_material_light = 2131689477;
    public static final int activity_main_bg = 2131689478;
    public static final int add_address_text_content = 2131689479;
    public static final int add_address_text_hint = 2131689480;
    public static final int address_text_hint = 2131689481;
    public static final int albumback = 2131689482;
    public static final int app_green = 2131689483;
    public static final int app_linecolor = 2131689484;
    public static final int append_comment_text = 2131689485;
    public static final int backgroud_gray = 2131689486;
    public static final int backgroud_title = 2131689487;
    public static final int backgroud_white = 2131689488;
    public static final int backgroud_white_trans = 2131689489;
    public static final int backgroundColor = 2131689490;
    public static final int background_floating_material_dark = 2131689491;
    public static final int background_floating_material_light = 2131689492;
    public static final int background_material_dark = 2131689493;
    public static final int background_material_light = 2131689494;
    public static final int background_tab_pressed = 2131689495;
    public static final int banjia_bg = 2131689496;
    public static final int banjia_black_title = 2131689497;
    public static final int banjia_line_color = 2131689498;
    public static final int bg_mark = 2131689499;
    /**
     * Values are not contiguous. bg_mark is 2131689499 and this field is 2131689501, and no field
     * in the table holds 2131689500. Walking through the values by adding one would land on
     * numbers that no field has.
     */
    public static final int bg_result_ask_tip = 2131689501;
    public static final int black = 2131689502;
    public static final int blue = 2131689503;
    public static final int bright_foreground_disabled_material_dark = 2131689504;
    public static final int bright_foreground_disabled_material_light = 2131689505;
    public static final int bright_foreground_inverse_material_dark = 2131689506;
    public static final int bright_foreground_inverse_material_light = 2131689507;
    public static final int bright_foreground_material_dark = 2131689508;
    public static final int bright_foreground_material_light = 2131689509;
    /**
     * Blank final with no initializer on this line; it gets 2131689510 from the static block
     * below, which falls between bright_foreground_material_light (2131689509) and btnForColor
     * (2131689511). Because its declaration is not a constant expression, it is not substituted
     * into callers. It also cannot serve as a switch case label or an annotation value, unlike the
     * inline constants around it.
     */
    public static final int btnBackColor;
    /**
     * Compile-time constant. A caller that reads it has 2131689511 substituted in when the caller
     * is compiled, so changing the number here reaches that caller only after the caller is
     * recompiled as well.
     */
    public static final int btnForColor = 2131689511;
    public static final int button_material_dark = 2131689512;
    public static final int button_material_light = 2131689513;
    public static final int c000000 = 2131689514;
    public static final int c00000000 = 2131689515;
    public static final int c161616 = 2131689516;
    public static final int c20ffffff = 2131689517;
    public static final int c292d33 = 2131689518;
    /**
     * Another jump in the numbering: c292d33 is 2131689518 and this field is 2131689522, so three
     * values in between have no field here.
     */
    public static final int c4000000 = 2131689522;
    public static final int c515a66 = 2131689523;
    public static final int c5b5b5b = 2131689524;
    public static final int c666666 = 2131689525;
    public static final int c6ffffff = 2131689526;
    public static final int ca2a2a2 = 2131689529;
    public static final int ca6000000 = 2131689530;
    public static final int car_item_title_line = 2131689531;
    public static final int car_order_text = 2131689532;
    public static final int cd4d4d4 = 2131689533;
    public static final int cd4d6d9 = 2131689534;
    public static final int ce6454a = 2131689538;
    public static final int ce6e6e6 = 2131689539;
    public static final int ce8ebf0 = 2131689540;
    public static final int ce9ecf0 = 2131689541;
    public static final int cf0f2f5 = 2131689545;
    public static final int cf1f2f6 = 2131689546;
    public static final int cf27648 = 2131689547;
    public static final int cffffff = 2131689549;
    public static final int chat_color = 2131689550;
    public static final int chat_date = 2131689551;
    public static final int chat_item_solid_color = 2131689552;
    public static final int chat_item_stroke_color = 2131689553;
    public static final int chat_message_system_bg = 2131689554;
    public static final int chat_message_system_color = 2131689555;
    public static final int chat_receive_color = 2131689556;
    public static final int chat_send_color = 2131689557;
    public static final int chat_send_font_color = 2131689558;
    public static final int chat_tag_color = 2131689559;
    public static final int colorAccent = 2131689561;
    public static final int colorPrimary = 2131689562;
    public static final int colorPrimaryDark = 2131689563;
    public static final int color_525a67 = 2131689564;
    public static final int color_e6454a = 2131689565;
    public static final int color_e8ebf0 = 2131689566;
    public static final int color_f0f2f6 = 2131689567;
    public static final int color_f2f4f7 = 2131689568;
    public static final int color_text_bottom = 2131689569;
    public static final int coupon_bg = 2131689570;
    public static final int coupon_explain_text = 2131689571;
    public static final int coupon_gray = 2131689572;
    public static final int coupon_red = 2131689573;
    public static final int darkblue = 2131689574;
    public static final int darkgray = 2131689575;
    public static final int darkgreen = 2131689576;
    public static final int darkred = 2131689577;
    public static final int design_fab_shadow_end_color = 2131689578;
    public static final int design_fab_shadow_mid_color = 2131689579;
    public static final int design_fab_shadow_start_color = 2131689580;
    public static final int design_fab_stroke_end_inner_color = 2131689581;
    public static final int design_fab_stroke_end_outer_color = 2131689582;
    public static final int design_fab_stroke_top_inner_color = 2131689583;
    public static final int design_fab_stroke_top_outer_color = 2131689584;
    public static final int design_snackbar_background_color = 2131689585;
    public static final int design_textinput_error_color = 2131689586;
    public static final int dialog_button_red = 2131689587;
    public static final int dialog_button_red_selected = 2131689588;
    public static final int dialog_button_white_selected = 2131689589;
    public static final int dialog_buttonline_grey = 2131689590;
    public static final int dialog_buttonline_grey_select = 2131689591;
    public static final int dialog_buttontext_grey = 2131689592;
    public static final int dialog_buttontext_grey_select = 2131689593;
    public static final int dialog_buttontext_white_select = 2131689594;
    public static final int dim_foreground_disabled_material_dark = 2131689595;
    public static final int dim_foreground_disabled_material_light = 2131689596;
    public static final int dim_foreground_material_dark = 2131689597;
    public static final int dim_foreground_material_light = 2131689598;
    public static final int drakblack = 2131689601;
    public static final int drakwhite = 2131689602;
    public static final int edgeColor = 2131689603;
    public static final int editColor = 2131689604;
    /**
     * Second blank final, assigned 2131689605 in the static block. That value fits between
     * editColor (2131689604) and foreground_material_dark (2131689606). It follows the same rules
     * as btnBackColor: it is read at run time, and reading it initializes ColorRes.
     */
    public static final int falseColor;
    public static final int foreground_material_dark = 2131689606;
    public static final int foreground_material_light = 2131689607;
    public static final int get_msg = 2131689608;
    public static final int green = 2131689609;
    public static final int highlighted_text_material_dark = 2131689610;
    public static final int highlighted_text_material_light = 2131689611;
    /**
     * Third blank final, assigned 2131689612 in the static block, between
     * highlighted_text_material_light (2131689611) and hint_foreground_material_light
     * (2131689613). Any code that needs it as a constant expression will fail to compile, while
     * the neighbouring fields work there.
     */
    public static final int hintColor;
    public static final int hint_foreground_material_dark = 2131689613;
    public static final int hint_foreground_material_light = 2131689614;
    public static final int im_dialog_bg = 2131689615;
    public static final int im_dialog_text_color = 2131689616;
    public static final int image_color = 2131689617;
    public static final int jiazheng_split_color = 2131689618;
    public static final int jiazheng_text_color = 2131689619;
    public static final int jz_btn_normal = 2131689620;
    public static final int jz_btn_pressed = 2131689621;
    public static final int jz_col_location = 2131689622;
    public static final int jz_col_location_info = 2131689623;
    public static final int jz_col_location_line = 2131689624;
    public static final int jz_col_location_sharp = 2131689625;
    public static final int jz_color = 2131689626;
    public static final int jz_itemcolor = 2131689627;
    public static final int jz_numberpick_bg = 2131689628;
    public static final int jz_numberpick_center = 2131689629;
    public static final int jz_value_color = 2131689630;
    public static final int letter_bar_bg = 2131689631;
    public static final int ligthword = 2131689632;
    public static final int line = 2131689633;
    public static final int liren_split_color = 2131689635;
    public static final int liren_text_color = 2131689636;
    public static final int list_ordertype = 2131689637;
    public static final int loginTitleBack = 2131689638;
    public static final int login_forget_password_color = 2131689639;
    public static final int lr_color = 2131689640;
    public static final int material_blue_grey_800 = 2131689641;
    public static final int material_blue_grey_900 = 2131689642;
    public static final int material_blue_grey_950 = 2131689643;
    public static final int material_deep_teal_200 = 2131689644;
    public static final int material_deep_teal_500 = 2131689645;
    public static final int material_grey_100 = 2131689646;
    public static final int material_grey_300 = 2131689647;
    public static final int material_grey_50 = 2131689648;
    public static final int material_grey_600 = 2131689649;
    public static final int material_grey_800 = 2131689650;
    public static final int material_grey_850 = 2131689651;
    public static final int material_grey_900 = 2131689652;
    public static final int next_service_time_color = 2131689653;
    public static final int no_member_card_color = 2131689654;
    public static final int no_server_bg = 2131689655;
    public static final int none_color = 2131689656;
    /**
     * One of the larger gaps in the table: none_color is 2131689656 and this field is 2131689666,
     * with no field for the nine values in between.
     */
    public static final int num_red = 2131689666;
    public static final int orange = 2131689667;
    public static final int order_manicure_time_color = 2131689668;
    public static final int order_pgb_gray = 2131689669;
    public static final int order_pressed = 2131689670;
    public static final int order_title = 2131689671;
    public static final int orderitemstatus = 2131689672;
    public static final int orderitemtext = 2131689673;
    public static final int other_color = 2131689674;
    public static final int other_split_color = 2131689675;
    public static final int other_text_color = 2131689676;
    public static final int oval_stroken_bg = 2131689677;
    public static final int oval_time_bg = 2131689678;
    public static final int pay_detail_font_color = 2131689679;
    public static final int pay_recode_stroke_color = 2131689680;
    public static final int pgb_txtcolor_gray = 2131689681;
    public static final int photolib_albumback = 2131689682;
    public static final int photolib_black = 2131689683;
    public static final int photolib_dialog_button_red = 2131689684;
    public static final int photolib_dialog_button_red_enalbe = 2131689685;
    public static final int photolib_dialog_button_red_selected = 2131689686;
    public static final int photolib_dialog_button_white_selected = 2131689687;
    public static final int photolib_dialog_buttonline_grey = 2131689688;
    public static final int photolib_dialog_buttonline_grey_select = 2131689689;
    public static final int photolib_dialog_buttontext_grey = 2131689690;
    public static final int photolib_dialog_buttontext_grey_select = 2131689691;
    public static final int photolib_dialog_buttontext_white_select = 2131689692;
    public static final int photolib_im_dialog_bg = 2131689693;
    public static final int photolib_im_dialog_text_color = 2131689694;
    public static final int photolib_none_color = 2131689695;
    public static final int photolib_photo_bg_dialog = 2131689696;
    public static final int photolib_photo_linecolor = 2131689697;
    public static final int photolib_plugin_camera_black = 2131689698;
    public static final int photolib_public_title_color = 2131689699;
    public static final int photolib_public_title_color_p = 2131689700;
    public static final int photolib_style_divider_color = 2131689701;
    public static final int photolib_style_red = 2131689702;
    public static final int photolib_textcolor_gray = 2131689703;
    public static final int photolib_title_color = 2131689704;
    public static final int photolib_transparent = 2131689705;
    public static final int photolib_transparent2 = 2131689706;
    public static final int photolib_white = 2131689707;
    public static final int photolib_white_96 = 2131689708;
    public static final int plugin_camera_black = 2131689709;
    public static final int pressed_bottom = 2131689710;
    public static final int price_color = 2131689711;
    public static final int primary_dark_material_dark = 2131689712;
    public static final int primary_dark_material_light = 2131689713;
    public static final int primary_material_dark = 2131689714;
    public static final int primary_material_light = 2131689715;
    public static final int primary_text_default_material_dark = 2131689716;
    public static final int primary_text_default_material_light = 2131689717;
    public static final int primary_text_disabled_material_dark = 2131689718;
    public static final int primary_text_disabled_material_light = 2131689719;
    public static final int public_title_color = 2131689720;
    public static final int quick_darkred = 2131689721;
    public static final int quick_line = 2131689722;
    public static final int red = 2131689723;
    public static final int red_select = 2131689724;
    /**
     * Its value, 2131689803, sits just above the abc_ group at the top of the class (2131689793 to
     * 2131689802), not near red_select at 2131689724. Here alphabetical position and numeric order
     * disagree.
     */
    public static final int red_text_bg = 2131689803;
    public static final int reflection_default_to = 2131689725;
    public static final int request_loading = 2131689726;
    public static final int ripple_material_dark = 2131689727;
    public static final int ripple_material_light = 2131689728;
    public static final int secondary_text_default_material_dark = 2131689729;
    public static final int secondary_text_default_material_light = 2131689730;
    public static final int secondary_text_disabled_material_dark = 2131689731;
    public static final int secondary_text_disabled_material_light = 2131689732;
    public static final int service_color = 2131689733;
    public static final int share_bg = 2131689738;
    public static final int share_progress_bg = 2131689739;
    public static final int starindicatorline = 2131689740;
    public static final int style_divider_color = 2131689741;
    public static final int style_red = 2131689742;
    public static final int switch_thumb_disabled_material_dark = 2131689743;
    public static final int switch_thumb_disabled_material_light = 2131689744;
    /**
     * This field and the next one, 2131689804 and 2131689805, are the largest values in the table.
     * That leaves 2147483647 - 2131689805 = 15793842 below Integer.MAX_VALUE, so every value fits
     * in an int without overflow.
     */
    public static final int switch_thumb_material_dark = 2131689804;
    public static final int switch_thumb_material_light = 2131689805;
    public static final int switch_thumb_normal_material_dark = 2131689745;
    public static final int switch_thumb_normal_material_light = 2131689746;
    public static final int tab_text_normal = 2131689747;
    public static final int tab_text_press = 2131689748;
    public static final int textColor = 2131689749;
    public static final int textForgetColor = 2131689750;
    public static final int textSucColor = 2131689751;
    public static final int text_chose_color = 2131689752;
    public static final int text_date_color = 2131689753;
    public static final int text_phone_message = 2131689755;
    public static final int textcolordark = 2131689756;
    public static final int textcolorgray = 2131689757;
    public static final int time_choose_price_dark = 2131689758;
    public static final int time_choose_select_blue = 2131689759;
    public static final int titleBackColor = 2131689760;
    public static final int titleEdgeColor = 2131689761;
    public static final int title_color = 2131689762;
    public static final int title_font_color = 2131689763;
    public static final int title_line = 2131689764;
    public static final int title_line_color = 2131689765;
    public static final int txtcanclebtn = 2131689766;
    public static final int updatelib_dialog_btn_sel_bg = 2131689767;
    public static final int updatelib_dialog_btn_text = 2131689768;
    public static final int updatelib_dialog_content_text = 2131689769;
    public static final int updatelib_dialog_progress = 2131689770;
    public static final int updatelib_dialog_progress_text = 2131689771;
    public static final int updatelib_dialog_space_line = 2131689772;
    public static final int updatelib_dialog_title_text = 2131689773;
    public static final int wb_dialog = 2131689774;
    public static final int wb_login_text = 2131689775;
    public static final int wb_request_loading_color_5_0 = 2131689776;
    public static final int wb_separator_line = 2131689777;
    public static final int wb_textedit_hit = 2131689778;
    public static final int wb_title_text_color = 2131689779;
    public static final int white = 2131689780;
    public static final int worker_detail_button = 2131689781;
    public static final int xlistview_hit = 2131689782;
    public static final int zxing_custom_possible_result_points = 2131689783;
    public static final int zxing_custom_result_view = 2131689784;
    public static final int zxing_custom_viewfinder_laser = 2131689785;
    public static final int zxing_custom_viewfinder_mask = 2131689786;
    public static final int zxing_possible_result_points = 2131689787;
    public static final int zxing_result_view = 2131689788;
    public static final int zxing_status_text = 2131689789;
    public static final int zxing_transparent = 2131689790;
    public static final int zxing_viewfinder_laser = 2131689791;
    /**
     * The last declared field holds 2131689792, exactly one below the first abc_ value of
     * 2131689793 at the top of the class.
     */
    public static final int zxing_viewfinder_mask = 2131689792;

    static {
        // Runs once, when ColorRes is initialized. Reading any of the three blank finals triggers
        // that first; reading only the inline constants does not. Each blank final must be
        // assigned exactly once in this block: leaving out a line or assigning the same field
        // twice is a compile error.
        btnBackColor = 2131689510;
        // The three assignments can appear in any order, because none of them reads another field
        // of this class.
        falseColor = 2131689605;
        hintColor = 2131689612;
    }
}
