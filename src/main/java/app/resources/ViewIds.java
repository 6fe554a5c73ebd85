/*
 * Declares one class that is nothing but a table of 723 named int constants, each set from a
 * hexadecimal literal, with no methods, no instance state and nothing computed at run time. The
 * names run in the order String.compareTo gives them, and the values rise strictly from the first
 * field to the last, so no two constants share a value. Callers read a field by name; there is no
 * shared mutable state and no call order to keep.
 */
package app.resources;

/**
 * Final and with no declared constructor, so Java supplies a public no-argument one; an instance
 * would hold nothing, because every member is static. Refer to the constants through the class
 * name, e.g. ViewIds.title, which yields 0x7f0a0247. Java treats each static final int with a
 * literal initializer as a constant variable, so code that uses one has the number fixed in when
 * it is built; changing a value here reaches other classes only when they are rebuilt, and a stale
 * class keeps the old number without any error.
 */
public final class ViewIds {
    /**
     * Lowest value in the table: 0x7f0a0006 is 2,131,361,798 in decimal. Every value is positive
     * and below Integer.MAX_VALUE; the highest, zoom at 0x7f0a02f6, is 2,131,362,550, so the
     * difference between any two constants is at most 752 and subtracting or comparing them as int
     * cannot overflow. Because all values differ, any set of these fields can serve together as
     * case labels in one switch without a duplicate-label compile error.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a0006;
    /**
     * The suffixes are compared as text, not as numbers, so the 32 entries from _0 to _31 run 0,
     * 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9. The value therefore cannot be found by adding
     * the number to _0: _0 + 2 gives 0x7f0a0009, which is _10, while _2 is 0x7f0a0013. Code that
     * needs the n-th entry has to pick the field by name or from an explicit table.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0007;
    public static final int accessibility_custom_action_1 = 0x7f0a0008;
    public static final int accessibility_custom_action_10 = 0x7f0a0009;
    public static final int accessibility_custom_action_11 = 0x7f0a000a;
    public static final int accessibility_custom_action_12 = 0x7f0a000b;
    public static final int accessibility_custom_action_13 = 0x7f0a000c;
    public static final int accessibility_custom_action_14 = 0x7f0a000d;
    public static final int accessibility_custom_action_15 = 0x7f0a000e;
    public static final int accessibility_custom_action_16 = 0x7f0a000f;
    public static final int accessibility_custom_action_17 = 0x7f0a0010;
    public static final int accessibility_custom_action_18 = 0x7f0a0011;
    public static final int accessibility_custom_action_19 = 0x7f0a0012;
    /**
     * _2 follows _19 (0x7f0a0012) directly at 0x7f0a0013 because the character '2' sorts after '1'
     * whatever comes next; likewise _3 at 0x7f0a001e sits right after _29, and _4 at 0x7f0a0021
     * right after _31.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0013;
    public static final int accessibility_custom_action_20 = 0x7f0a0014;
    public static final int accessibility_custom_action_21 = 0x7f0a0015;
    public static final int accessibility_custom_action_22 = 0x7f0a0016;
    public static final int accessibility_custom_action_23 = 0x7f0a0017;
    public static final int accessibility_custom_action_24 = 0x7f0a0018;
    public static final int accessibility_custom_action_25 = 0x7f0a0019;
    public static final int accessibility_custom_action_26 = 0x7f0a001a;
    public static final int accessibility_custom_action_27 = 0x7f0a001b;
    public static final int accessibility_custom_action_28 = 0x7f0a001c;
    public static final int accessibility_custom_action_29 = 0x7f0a001d;
    public static final int accessibility_custom_action_3 = 0x7f0a001e;
    public static final int accessibility_custom_action_30 = 0x7f0a001f;
    public static final int accessibility_custom_action_31 = 0x7f0a0020;
    public static final int accessibility_custom_action_4 = 0x7f0a0021;
    public static final int accessibility_custom_action_5 = 0x7f0a0022;
    public static final int accessibility_custom_action_6 = 0x7f0a0023;
    public static final int accessibility_custom_action_7 = 0x7f0a0024;
    public static final int accessibility_custom_action_8 = 0x7f0a0025;
    public static final int accessibility_custom_action_9 = 0x7f0a0026;
    /**
     * The digit '0' (character code 0x30) orders before '_' (0x5F), which puts action0 at
     * 0x7f0a0027, just ahead of action_bar at 0x7f0a0028 and before every name that continues with
     * action_.
     */
    public static final int action0 = 0x7f0a0027;
    public static final int action_bar = 0x7f0a0028;
    public static final int action_bar_activity_content = 0x7f0a0029;
    public static final int action_bar_container = 0x7f0a002a;
    public static final int action_bar_root = 0x7f0a002b;
    public static final int action_bar_spinner = 0x7f0a002c;
    public static final int action_bar_subtitle = 0x7f0a002d;
    public static final int action_bar_title = 0x7f0a002e;
    public static final int action_container = 0x7f0a002f;
    public static final int action_context_bar = 0x7f0a0030;
    public static final int action_divider = 0x7f0a0031;
    public static final int action_image = 0x7f0a0032;
    public static final int action_menu_divider = 0x7f0a0033;
    public static final int action_menu_presenter = 0x7f0a0034;
    public static final int action_mode_bar = 0x7f0a0035;
    public static final int action_mode_bar_stub = 0x7f0a0036;
    public static final int action_mode_close_button = 0x7f0a0037;
    public static final int action_share = 0x7f0a0038;
    public static final int action_text = 0x7f0a0039;
    /**
     * actions lands after action_text (0x7f0a0039) at 0x7f0a003a because '_' (0x5F) is lower than
     * 's' (0x73); entries are grouped by single characters, not by underscore-separated words, so
     * related names can be split apart.
     */
    public static final int actions = 0x7f0a003a;
    public static final int activity_chooser_view_content = 0x7f0a003b;
    /**
     * The nine ad_ names take consecutive values 0x7f0a003c to 0x7f0a0044; add then follows at
     * 0x7f0a0045 because after the shared 'ad' the underscore (0x5F) is lower than 'd' (0x64).
     * ad_control_button (0x7f0a003d) and ad_controls_view (0x7f0a003e) differ by one letter and
     * one value, so a typo between them compiles and silently selects the neighbouring id.
     */
    public static final int ad_container = 0x7f0a003c;
    public static final int ad_control_button = 0x7f0a003d;
    public static final int ad_controls_view = 0x7f0a003e;
    public static final int ad_layout = 0x7f0a003f;
    public static final int ad_linear_layout = 0x7f0a0040;
    public static final int ad_notification_view = 0x7f0a0041;
    public static final int ad_position = 0x7f0a0042;
    public static final int ad_presenter_view = 0x7f0a0043;
    public static final int ad_view_container = 0x7f0a0044;
    public static final int add = 0x7f0a0045;
    public static final int adjust_height = 0x7f0a0046;
    public static final int adjust_width = 0x7f0a0047;
    public static final int adtune_background_view = 0x7f0a0048;
    public static final int adtune_content_container = 0x7f0a0049;
    public static final int adtune_drag_view_container = 0x7f0a004a;
    public static final int adtune_webview_container = 0x7f0a004b;
    public static final int age = 0x7f0a004c;
    public static final int age_divider = 0x7f0a004d;
    /**
     * The 42 al_exo_ names form one unbroken run from 0x7f0a004e to 0x7f0a0077, so within this run
     * the value equals the first plus the entry's position: al_exo_play, the 26th entry, is
     * 0x7f0a004e + 25 = 0x7f0a0067. That arithmetic holds only for this run as listed; nothing in
     * the class ties a name to a fixed offset.
     */
    public static final int al_exo_ad_overlay = 0x7f0a004e;
    public static final int al_exo_artwork = 0x7f0a004f;
    public static final int al_exo_audio_track = 0x7f0a0050;
    public static final int al_exo_basic_controls = 0x7f0a0051;
    public static final int al_exo_bottom_bar = 0x7f0a0052;
    public static final int al_exo_buffering = 0x7f0a0053;
    public static final int al_exo_center_controls = 0x7f0a0054;
    public static final int al_exo_content_frame = 0x7f0a0055;
    public static final int al_exo_controller = 0x7f0a0056;
    public static final int al_exo_controller_placeholder = 0x7f0a0057;
    public static final int al_exo_controls_background = 0x7f0a0058;
    public static final int al_exo_duration = 0x7f0a0059;
    public static final int al_exo_error_message = 0x7f0a005a;
    public static final int al_exo_extra_controls = 0x7f0a005b;
    public static final int al_exo_extra_controls_scroll_view = 0x7f0a005c;
    public static final int al_exo_ffwd = 0x7f0a005d;
    public static final int al_exo_ffwd_with_amount = 0x7f0a005e;
    public static final int al_exo_fullscreen = 0x7f0a005f;
    public static final int al_exo_minimal_controls = 0x7f0a0060;
    public static final int al_exo_minimal_fullscreen = 0x7f0a0061;
    public static final int al_exo_next = 0x7f0a0062;
    public static final int al_exo_overflow_hide = 0x7f0a0063;
    public static final int al_exo_overflow_show = 0x7f0a0064;
    public static final int al_exo_overlay = 0x7f0a0065;
    public static final int al_exo_pause = 0x7f0a0066;
    public static final int al_exo_play = 0x7f0a0067;
    /**
     * al_exo_play_pause (0x7f0a0068) sorts before al_exo_playback_speed (0x7f0a0069) because '_'
     * is below 'b'. The three near-identical names al_exo_play, al_exo_play_pause and
     * al_exo_playback_speed sit on adjacent values, so a mistyped name still compiles and yields a
     * different id.
     */
    public static final int al_exo_play_pause = 0x7f0a0068;
    public static final int al_exo_playback_speed = 0x7f0a0069;
    public static final int al_exo_position = 0x7f0a006a;
    public static final int al_exo_prev = 0x7f0a006b;
    public static final int al_exo_progress = 0x7f0a006c;
    public static final int al_exo_progress_placeholder = 0x7f0a006d;
    public static final int al_exo_repeat_toggle = 0x7f0a006e;
    public static final int al_exo_rew = 0x7f0a006f;
    public static final int al_exo_rew_with_amount = 0x7f0a0070;
    public static final int al_exo_settings = 0x7f0a0071;
    public static final int al_exo_shuffle = 0x7f0a0072;
    public static final int al_exo_shutter = 0x7f0a0073;
    public static final int al_exo_subtitle = 0x7f0a0074;
    public static final int al_exo_subtitles = 0x7f0a0075;
    public static final int al_exo_time = 0x7f0a0076;
    public static final int al_exo_vr = 0x7f0a0077;
    /**
     * Uppercase letters compare by their own codes (0x41 to 0x5A), so alertTitle is ordered by its
     * 'e' against the 'w' of always and comes first. The step from alertTitle (0x7f0a0078) to
     * always (0x7f0a007a) is two, one of several places where neighbouring values are not one
     * apart; a value cannot be derived from a field's position in the list.
     */
    public static final int alertTitle = 0x7f0a0078;
    public static final int always = 0x7f0a007a;
    public static final int analytics_purposes_switch = 0x7f0a007b;
    public static final int analytics_purposes_switch_textview = 0x7f0a007c;
    public static final int animation_black_cover = 0x7f0a007d;
    public static final int animation_container = 0x7f0a007e;
    public static final int app_open_ad_control_button = 0x7f0a007f;
    public static final int app_open_ad_control_view = 0x7f0a0080;
    /**
     * The 18 entries from here to 0x7f0a0092 share one prefix and run unbroken from 0x7f0a0081.
     * The names ending icon_image_view (0x7f0a008a) and icon_view (0x7f0a008b), or
     * inner_linear_layout and inner_parent_layout, are adjacent but distinct values, and choosing
     * the wrong one compiles without complaint.
     */
    public static final int applovin_native_ad_badge_and_title_text_view = 0x7f0a0081;
    public static final int applovin_native_ad_content_linear_layout = 0x7f0a0082;
    public static final int applovin_native_ad_view_container = 0x7f0a0083;
    public static final int applovin_native_advertiser_text_view = 0x7f0a0084;
    public static final int applovin_native_badge_text_view = 0x7f0a0085;
    public static final int applovin_native_body_text_view = 0x7f0a0086;
    public static final int applovin_native_cta_button = 0x7f0a0087;
    public static final int applovin_native_guideline = 0x7f0a0088;
    public static final int applovin_native_icon_and_text_layout = 0x7f0a0089;
    public static final int applovin_native_icon_image_view = 0x7f0a008a;
    public static final int applovin_native_icon_view = 0x7f0a008b;
    public static final int applovin_native_inner_linear_layout = 0x7f0a008c;
    public static final int applovin_native_inner_parent_layout = 0x7f0a008d;
    public static final int applovin_native_leader_icon_and_text_layout = 0x7f0a008e;
    public static final int applovin_native_media_content_view = 0x7f0a008f;
    public static final int applovin_native_options_view = 0x7f0a0090;
    public static final int applovin_native_star_rating_view = 0x7f0a0091;
    public static final int applovin_native_title_text_view = 0x7f0a0092;
    public static final int async = 0x7f0a0093;
    public static final int auto = 0x7f0a0094;
    public static final int back_button = 0x7f0a0095;
    public static final int background = 0x7f0a0096;
    public static final int banner_ad_view_container = 0x7f0a0097;
    public static final int banner_control_button = 0x7f0a0098;
    public static final int banner_control_view = 0x7f0a0099;
    public static final int banner_label = 0x7f0a009a;
    /**
     * banner_label (0x7f0a009a) to base_tabbed_title_container_scroller (0x7f0a009c) is a step of
     * two. Just above, back_button (0x7f0a0095) precedes background (0x7f0a0096) since after
     * 'back' the underscore is below 'g'.
     */
    public static final int base_tabbed_title_container_scroller = 0x7f0a009c;
    public static final int bitmap_load_references_tag = 0x7f0a009e;
    public static final int blocking = 0x7f0a009f;
    public static final int body = 0x7f0a00a0;
    public static final int body_container = 0x7f0a00a1;
    public static final int bottom = 0x7f0a00a2;
    public static final int bottom_btn_layout = 0x7f0a00a3;
    public static final int bottom_image_btn_layout = 0x7f0a00a4;
    public static final int browser_actions_header_text = 0x7f0a00a5;
    public static final int browser_actions_menu_item_icon = 0x7f0a00a6;
    public static final int browser_actions_menu_item_text = 0x7f0a00a7;
    public static final int browser_actions_menu_items = 0x7f0a00a8;
    public static final int browser_actions_menu_view = 0x7f0a00a9;
    public static final int bt_cancel = 0x7f0a00aa;
    public static final int bt_support = 0x7f0a00ab;
    /**
     * buttonPanel (0x7f0a00ac) comes before button_icon (0x7f0a00ad) because 'P' (0x50) is lower
     * than '_' (0x5F). The same rule puts every camel-case continuation ahead of the underscore
     * forms sharing its prefix, as with contentPanel before content_container and imageView before
     * image_loaded_flag.
     */
    public static final int buttonPanel = 0x7f0a00ac;
    public static final int button_icon = 0x7f0a00ad;
    public static final int button_layout = 0x7f0a00ae;
    public static final int button_row = 0x7f0a00af;
    public static final int call_to_action = 0x7f0a00b0;
    public static final int cancel_action = 0x7f0a00b1;
    /**
     * When one name is a prefix of another, the shorter comes first: center at 0x7f0a00b2, then
     * centerCrop at 0x7f0a00b3. From centerCrop to checkbox the value jumps from 0x7f0a00b3 to
     * 0x7f0a00b7, a step of four.
     */
    public static final int center = 0x7f0a00b2;
    public static final int centerCrop = 0x7f0a00b3;
    public static final int checkbox = 0x7f0a00b7;
    public static final int checked = 0x7f0a00b8;
    public static final int chronometer = 0x7f0a00b9;
    /**
     * close (0x7f0a00bc) is one of several close-like ids, alongside img_close (0x7f0a0132),
     * iv_close (0x7f0a0158) and verification_close (0x7f0a02e0); they are separate values, so code
     * that matches on ids has to list each one it handles.
     */
    public static final int close = 0x7f0a00bc;
    public static final int consume_diamond = 0x7f0a00be;
    public static final int container = 0x7f0a00bf;
    public static final int content = 0x7f0a00c0;
    public static final int contentPanel = 0x7f0a00c1;
    public static final int content_container = 0x7f0a00c2;
    public static final int content_layout = 0x7f0a00c3;
    public static final int continue_button = 0x7f0a00c4;
    public static final int control_panel = 0x7f0a00c5;
    public static final int controls_view = 0x7f0a00c6;
    public static final int coordinator = 0x7f0a00c7;
    public static final int cover_layout = 0x7f0a00c8;
    public static final int cta = 0x7f0a00c9;
    public static final int custom = 0x7f0a00ca;
    public static final int customPanel = 0x7f0a00cb;
    public static final int dark = 0x7f0a00cc;
    public static final int decor_content_parent = 0x7f0a00cd;
    public static final int default_activity_button = 0x7f0a00ce;
    public static final int design_bottom_sheet = 0x7f0a00cf;
    public static final int design_menu_item_action_area = 0x7f0a00d0;
    public static final int design_menu_item_action_area_stub = 0x7f0a00d1;
    public static final int design_menu_item_text = 0x7f0a00d2;
    public static final int design_navigation_view = 0x7f0a00d3;
    public static final int detailImageView = 0x7f0a00d4;
    public static final int dialog_button = 0x7f0a00d5;
    public static final int dialog_view = 0x7f0a00d6;
    /**
     * diamon_count, spelled as shown, sorts before diamond_desc because after 'diamon' the
     * underscore (0x5F) is below 'd' (0x64); its value 0x7f0a00d7 is one less than diamond_desc at
     * 0x7f0a00d8. A text search for 'diamond_' does not find it.
     */
    public static final int diamon_count = 0x7f0a00d7;
    public static final int diamond_desc = 0x7f0a00d8;
    /**
     * diamond_desc_1 to _3 follow diamond_desc at 0x7f0a00d9 to 0x7f0a00db; with single-digit
     * suffixes text order matches numeric order, so diamond_desc_1 + 1 equals diamond_desc_2,
     * unlike the two-digit accessibility_custom_action_ run.
     */
    public static final int diamond_desc_1 = 0x7f0a00d9;
    public static final int diamond_desc_2 = 0x7f0a00da;
    public static final int diamond_desc_3 = 0x7f0a00db;
    public static final int diamond_layout = 0x7f0a00dc;
    /**
     * The 16 div_ names run unbroken from 0x7f0a00e0 to 0x7f0a00ef, four above diamond_layout at
     * 0x7f0a00dc. div_tabbed_tab_title_item (0x7f0a00e9) sorts before div_tabs_block (0x7f0a00ea)
     * because 'tabb' ranks below 'tabs'.
     */
    public static final int div_additional_background_layer_tag = 0x7f0a00e0;
    public static final int div_custom_tag = 0x7f0a00e1;
    public static final int div_default_background_list_tag = 0x7f0a00e2;
    public static final int div_focused_background_list_tag = 0x7f0a00e3;
    public static final int div_gallery = 0x7f0a00e4;
    public static final int div_gallery_item_index = 0x7f0a00e5;
    public static final int div_non_transition_alpha = 0x7f0a00e6;
    public static final int div_penetrating_longtap_tag = 0x7f0a00e7;
    public static final int div_releasable_list = 0x7f0a00e8;
    public static final int div_tabbed_tab_title_item = 0x7f0a00e9;
    public static final int div_tabs_block = 0x7f0a00ea;
    public static final int div_tabs_container_helper = 0x7f0a00eb;
    public static final int div_tabs_divider = 0x7f0a00ec;
    public static final int div_tabs_pager_container = 0x7f0a00ed;
    public static final int div_tooltips_tag = 0x7f0a00ee;
    public static final int div_transition_position = 0x7f0a00ef;
    public static final int domain = 0x7f0a00f0;
    public static final int dot_indicator = 0x7f0a00f1;
    public static final int edit_query = 0x7f0a00f2;
    public static final int email_report_tv = 0x7f0a00f3;
    public static final int end = 0x7f0a00f4;
    public static final int end_padder = 0x7f0a00f5;
    /**
     * The seven exo_ names run from 0x7f0a00f9 to 0x7f0a00ff and are separate from the al_exo_
     * run; end_padder (0x7f0a00f5) to exo_check is a step of four.
     */
    public static final int exo_check = 0x7f0a00f9;
    public static final int exo_icon = 0x7f0a00fa;
    public static final int exo_main_text = 0x7f0a00fb;
    public static final int exo_settings_listview = 0x7f0a00fc;
    public static final int exo_sub_text = 0x7f0a00fd;
    public static final int exo_text = 0x7f0a00fe;
    public static final int exo_track_selection_view = 0x7f0a00ff;
    public static final int expand_activities_button = 0x7f0a0100;
    public static final int expanded_menu = 0x7f0a0101;
    public static final int favicon = 0x7f0a0102;
    public static final int feedback = 0x7f0a0103;
    public static final int fill = 0x7f0a0104;
    public static final int filled = 0x7f0a0107;
    /**
     * fit (0x7f0a0108), fitCenter (0x7f0a0109), fitXY (0x7f0a010a) and fixed (0x7f0a010b) show the
     * ordering rules together: the bare prefix first, 'C' before 'X', and 'fit' before 'fix'
     * because 't' is below 'x'.
     */
    public static final int fit = 0x7f0a0108;
    public static final int fitCenter = 0x7f0a0109;
    public static final int fitXY = 0x7f0a010a;
    public static final int fixed = 0x7f0a010b;
    public static final int fixed_height = 0x7f0a010c;
    public static final int fixed_width = 0x7f0a010d;
    public static final int forever = 0x7f0a010e;
    public static final int game_view2 = 0x7f0a010f;
    public static final int get_diamond = 0x7f0a0110;
    public static final int ghost_view = 0x7f0a0111;
    public static final int ghost_view_holder = 0x7f0a0112;
    public static final int gone = 0x7f0a0113;
    public static final int group_divider = 0x7f0a0114;
    public static final int headline = 0x7f0a0116;
    public static final int hint_count = 0x7f0a0117;
    public static final int hint_desc = 0x7f0a0118;
    public static final int hint_icon = 0x7f0a0119;
    public static final int hint_layout = 0x7f0a011a;
    public static final int home = 0x7f0a011b;
    public static final int icon = 0x7f0a011d;
    public static final int icon_daily_challenge = 0x7f0a011e;
    public static final int icon_game_layout = 0x7f0a011f;
    public static final int icon_grade = 0x7f0a0120;
    public static final int icon_group = 0x7f0a0121;
    public static final int icon_hint_game = 0x7f0a0122;
    public static final int icon_large = 0x7f0a0123;
    public static final int icon_new = 0x7f0a0124;
    public static final int icon_only = 0x7f0a0125;
    public static final int icon_placeholder = 0x7f0a0126;
    public static final int icon_recommend = 0x7f0a0127;
    public static final int icon_setting = 0x7f0a0128;
    public static final int icon_small = 0x7f0a0129;
    public static final int icon_theme = 0x7f0a012a;
    /**
     * Four ids with nearly the same name sit on adjacent values: image 0x7f0a012c, imageView
     * 0x7f0a012d, image_loaded_flag 0x7f0a012e and image_view 0x7f0a012f. Java names are
     * case-sensitive and imageView and image_view are distinct fields, so swapping one for the
     * other compiles and yields a value off by two.
     */
    public static final int image = 0x7f0a012c;
    public static final int imageView = 0x7f0a012d;
    public static final int image_loaded_flag = 0x7f0a012e;
    public static final int image_view = 0x7f0a012f;
    public static final int img_1 = 0x7f0a0130;
    public static final int img_center = 0x7f0a0131;
    public static final int img_close = 0x7f0a0132;
    public static final int img_cover = 0x7f0a0133;
    public static final int img_pager_left = 0x7f0a0134;
    public static final int img_pager_right = 0x7f0a0135;
    public static final int img_statistics = 0x7f0a0136;
    public static final int info = 0x7f0a0137;
    public static final int inner_layout = 0x7f0a0138;
    public static final int instream_call_to_action = 0x7f0a0139;
    public static final int instream_cta_container = 0x7f0a013a;
    public static final int instream_mute = 0x7f0a013b;
    public static final int instream_progress_display_view = 0x7f0a013c;
    public static final int instream_skip = 0x7f0a013d;
    public static final int interstitial_control_button = 0x7f0a013e;
    public static final int interstitial_control_view = 0x7f0a013f;
    public static final int invisible = 0x7f0a0140;
    public static final int italic = 0x7f0a0141;
    /**
     * item0 to item7 occupy 0x7f0a0142 to 0x7f0a0149, so for these eight single-digit names itemN
     * equals item0 + N, e.g. item5 = 0x7f0a0142 + 5 = 0x7f0a0147.
     * item_touch_helper_previous_elevation follows at 0x7f0a014a because every digit sorts below
     * '_'.
     */
    public static final int item0 = 0x7f0a0142;
    public static final int item1 = 0x7f0a0143;
    public static final int item2 = 0x7f0a0144;
    public static final int item3 = 0x7f0a0145;
    public static final int item4 = 0x7f0a0146;
    public static final int item5 = 0x7f0a0147;
    public static final int item6 = 0x7f0a0148;
    public static final int item7 = 0x7f0a0149;
    public static final int item_touch_helper_previous_elevation = 0x7f0a014a;
    /**
     * The iv_ run from iv_1 (0x7f0a014b) to iv_video (0x7f0a0182) has 56 entries with no break in
     * the values; iv_1 to iv_4 lead it because digits sort below letters.
     */
    public static final int iv_1 = 0x7f0a014b;
    public static final int iv_2 = 0x7f0a014c;
    public static final int iv_3 = 0x7f0a014d;
    public static final int iv_4 = 0x7f0a014e;
    public static final int iv_ad = 0x7f0a014f;
    public static final int iv_anim_diamond = 0x7f0a0150;
    public static final int iv_bomb_light = 0x7f0a0151;
    public static final int iv_bottom_center = 0x7f0a0152;
    public static final int iv_bottom_last = 0x7f0a0153;
    public static final int iv_bottom_left = 0x7f0a0154;
    public static final int iv_bottom_right = 0x7f0a0155;
    public static final int iv_cancel = 0x7f0a0156;
    public static final int iv_clock = 0x7f0a0157;
    public static final int iv_close = 0x7f0a0158;
    public static final int iv_delete = 0x7f0a0159;
    public static final int iv_diamond = 0x7f0a015a;
    public static final int iv_diamond_1 = 0x7f0a015b;
    public static final int iv_diamond_2 = 0x7f0a015c;
    public static final int iv_diamond_3 = 0x7f0a015d;
    public static final int iv_diamond_btn = 0x7f0a015e;
    /**
     * iv_fail_icon (0x7f0a015f), iv_fail_icon2 (0x7f0a0160), iv_fail_info (0x7f0a0161): the bare
     * name first, then the one with the digit, then 'in' after 'ic'.
     */
    public static final int iv_fail_icon = 0x7f0a015f;
    public static final int iv_fail_icon2 = 0x7f0a0160;
    public static final int iv_fail_info = 0x7f0a0161;
    public static final int iv_grade = 0x7f0a0162;
    public static final int iv_guide = 0x7f0a0163;
    public static final int iv_heart = 0x7f0a0164;
    public static final int iv_heart_1 = 0x7f0a0165;
    public static final int iv_heart_2 = 0x7f0a0166;
    public static final int iv_heart_3 = 0x7f0a0167;
    public static final int iv_icon = 0x7f0a0168;
    public static final int iv_icon_big = 0x7f0a0169;
    public static final int iv_loading = 0x7f0a016a;
    public static final int iv_logo = 0x7f0a016b;
    public static final int iv_magic_wand = 0x7f0a016c;
    public static final int iv_money = 0x7f0a016d;
    public static final int iv_name_icon = 0x7f0a016e;
    /**
     * iv_ok (0x7f0a016f), iv_ok_2 (0x7f0a0170), iv_ok_2_blank (0x7f0a0171), iv_ok_blank
     * (0x7f0a0172): after iv_ok_ the digit '2' (0x32) ranks below 'b' (0x62), so both _2 forms
     * come before iv_ok_blank. These four, tv_ok and tv_ok_2, and v_ok and v_ok_2 are all distinct
     * values.
     */
    public static final int iv_ok = 0x7f0a016f;
    public static final int iv_ok_2 = 0x7f0a0170;
    public static final int iv_ok_2_blank = 0x7f0a0171;
    public static final int iv_ok_blank = 0x7f0a0172;
    public static final int iv_play = 0x7f0a0173;
    public static final int iv_replay = 0x7f0a0174;
    public static final int iv_select_icon = 0x7f0a0175;
    public static final int iv_share = 0x7f0a0176;
    /**
     * iv_star sits at 0x7f0a0177 and iv_star1 to iv_star5 follow at 0x7f0a0178 to 0x7f0a017c, so
     * iv_starN = iv_star + N for N from 1 to 5; iv_statistics comes next at 0x7f0a017d since 'r'
     * is below 't'.
     */
    public static final int iv_star = 0x7f0a0177;
    public static final int iv_star1 = 0x7f0a0178;
    public static final int iv_star2 = 0x7f0a0179;
    public static final int iv_star3 = 0x7f0a017a;
    public static final int iv_star4 = 0x7f0a017b;
    public static final int iv_star5 = 0x7f0a017c;
    public static final int iv_statistics = 0x7f0a017d;
    public static final int iv_title = 0x7f0a017e;
    public static final int iv_title_left_icon = 0x7f0a017f;
    public static final int iv_title_right_icon = 0x7f0a0180;
    public static final int iv_unlock = 0x7f0a0181;
    public static final int iv_video = 0x7f0a0182;
    public static final int labeled = 0x7f0a0183;
    /**
     * largeLabel (0x7f0a0184) precedes layout (0x7f0a0185) because 'r' is below 'y'; layout and
     * the three layout_ names after it take 0x7f0a0185 to 0x7f0a0188.
     */
    public static final int largeLabel = 0x7f0a0184;
    public static final int layout = 0x7f0a0185;
    public static final int layout_game_type = 0x7f0a0186;
    public static final int layout_grade_info = 0x7f0a0187;
    public static final int layout_new_game = 0x7f0a0188;
    public static final int learn_more_button = 0x7f0a0189;
    public static final int left = 0x7f0a018a;
    public static final int left_scroll_control_button = 0x7f0a018b;
    public static final int lib_dialog_background_set_item_viewstub = 0x7f0a018c;
    public static final int light = 0x7f0a018d;
    public static final int line = 0x7f0a018e;
    public static final int line1 = 0x7f0a018f;
    public static final int line3 = 0x7f0a0190;
    /**
     * listMode (0x7f0a0191), listView (0x7f0a0192) and list_item (0x7f0a0193) order as 'M' < 'V' <
     * '_', the same pattern that separates listView here from v_list at 0x7f0a02d0.
     */
    public static final int listMode = 0x7f0a0191;
    public static final int listView = 0x7f0a0192;
    public static final int list_item = 0x7f0a0193;
    public static final int load_references_tag = 0x7f0a0194;
    public static final int magic_layout = 0x7f0a0195;
    public static final int main_container = 0x7f0a0196;
    public static final int marginView = 0x7f0a0197;
    public static final int masked = 0x7f0a0198;
    public static final int media = 0x7f0a0199;
    public static final int media_actions = 0x7f0a019a;
    public static final int media_container = 0x7f0a019b;
    public static final int media_view = 0x7f0a019c;
    public static final int menu_setting_dot = 0x7f0a019d;
    public static final int message = 0x7f0a019e;
    public static final int message_textview = 0x7f0a019f;
    public static final int middle = 0x7f0a01a0;
    public static final int mini = 0x7f0a01a1;
    public static final int minium_time_value = 0x7f0a01a2;
    public static final int mrec_ad_view_container = 0x7f0a01a3;
    public static final int mrec_control_button = 0x7f0a01a4;
    public static final int mrec_control_view = 0x7f0a01a5;
    public static final int mtrl_child_content_container = 0x7f0a01a6;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a01a7;
    public static final int multiply = 0x7f0a01a8;
    public static final int my_template = 0x7f0a01a9;
    public static final int native_ad_view = 0x7f0a01aa;
    public static final int native_ad_view_container = 0x7f0a01ab;
    public static final int native_control_button = 0x7f0a01ac;
    public static final int native_control_view = 0x7f0a01ad;
    public static final int navigation_header_container = 0x7f0a01ae;
    public static final int never = 0x7f0a01af;
    public static final int new_game = 0x7f0a01b0;
    /**
     * noScale (0x7f0a01b1) comes before none (0x7f0a01b2) because the uppercase 'S' (0x53) is
     * below the lowercase 'n' (0x6E); a case-insensitive sort would swap them.
     */
    public static final int noScale = 0x7f0a01b1;
    public static final int none = 0x7f0a01b2;
    public static final int normal = 0x7f0a01b3;
    public static final int notification_background = 0x7f0a01b4;
    public static final int notification_main_column = 0x7f0a01b5;
    public static final int notification_main_column_container = 0x7f0a01b6;
    /**
     * off is 0x7f0a01b7 and on is 0x7f0a01b8, adjacent but distinct; from on to outline the value
     * steps by two, to 0x7f0a01ba.
     */
    public static final int off = 0x7f0a01b7;
    public static final int on = 0x7f0a01b8;
    public static final int outline = 0x7f0a01ba;
    public static final int overflow_menu = 0x7f0a01bb;
    public static final int packed = 0x7f0a01bc;
    public static final int parallax = 0x7f0a01bd;
    /**
     * parent (0x7f0a01be), parentPanel (0x7f0a01bf) and parent_matrix (0x7f0a01c0) follow the
     * prefix, uppercase, underscore order; partner_links_textview (0x7f0a01c1) then precedes
     * partners_content_view (0x7f0a01c2) since after 'partner' '_' is below 's'.
     */
    public static final int parent = 0x7f0a01be;
    public static final int parentPanel = 0x7f0a01bf;
    public static final int parent_matrix = 0x7f0a01c0;
    public static final int partner_links_textview = 0x7f0a01c1;
    public static final int partners_content_view = 0x7f0a01c2;
    public static final int pb_time_progress = 0x7f0a01c3;
    public static final int percent = 0x7f0a01c4;
    public static final int personalized_advertising_switch = 0x7f0a01c5;
    public static final int personalized_advertising_switch_textview = 0x7f0a01c6;
    public static final int pin = 0x7f0a01c7;
    public static final int play_ad = 0x7f0a01c8;
    public static final int price = 0x7f0a01c9;
    public static final int primary = 0x7f0a01ca;
    public static final int privacy_policy_switch = 0x7f0a01cb;
    public static final int privacy_policy_switch_textview = 0x7f0a01cc;
    public static final int progress_circular = 0x7f0a01cd;
    public static final int progress_horizontal = 0x7f0a01ce;
    public static final int radio = 0x7f0a01cf;
    public static final int rating = 0x7f0a01d0;
    public static final int rating_bar = 0x7f0a01d1;
    public static final int rating_container = 0x7f0a01d2;
    public static final int rating_text = 0x7f0a01d3;
    public static final int rb = 0x7f0a01d4;
    public static final int report_ad_button = 0x7f0a01d5;
    public static final int review_count = 0x7f0a01d6;
    public static final int rewarded_control_button = 0x7f0a01d7;
    public static final int rewarded_control_view = 0x7f0a01d8;
    public static final int rewarded_interstitial_control_button = 0x7f0a01d9;
    public static final int rewarded_interstitial_control_view = 0x7f0a01da;
    public static final int right = 0x7f0a01db;
    public static final int right_icon = 0x7f0a01dc;
    public static final int right_scroll_control_button = 0x7f0a01dd;
    public static final int right_side = 0x7f0a01de;
    public static final int root_layout = 0x7f0a01df;
    public static final int root_view = 0x7f0a01e0;
    /**
     * row_cell_1 to row_cell_4 are 0x7f0a01e1 to 0x7f0a01e4, so row_cell_N = row_cell_1 + N - 1;
     * e.g. row_cell_3 = 0x7f0a01e1 + 2 = 0x7f0a01e3.
     */
    public static final int row_cell_1 = 0x7f0a01e1;
    public static final int row_cell_2 = 0x7f0a01e2;
    public static final int row_cell_3 = 0x7f0a01e3;
    public static final int row_cell_4 = 0x7f0a01e4;
    public static final int row_two = 0x7f0a01e5;
    public static final int save_non_transition_alpha = 0x7f0a01e6;
    public static final int save_overlay_view = 0x7f0a01e7;
    public static final int score = 0x7f0a01e8;
    public static final int screen = 0x7f0a01e9;
    /**
     * Five scroll names show the full ordering: scrollIndicatorDown 0x7f0a01eb, scrollIndicatorUp
     * 0x7f0a01ec, scrollView 0x7f0a01ed, scroll_view 0x7f0a01ee, scrollable 0x7f0a01ef, following
     * 'I' (0x49) < 'V' (0x56) < '_' (0x5F) < 'a' (0x61). screen at 0x7f0a01e9 to
     * scrollIndicatorDown is a step of two.
     */
    public static final int scrollIndicatorDown = 0x7f0a01eb;
    public static final int scrollIndicatorUp = 0x7f0a01ec;
    public static final int scrollView = 0x7f0a01ed;
    public static final int scroll_view = 0x7f0a01ee;
    public static final int scrollable = 0x7f0a01ef;
    /**
     * The ten search_ names fill 0x7f0a01f0 to 0x7f0a01f9 with no break; search_close_btn,
     * search_go_btn and search_voice_btn are three separate values.
     */
    public static final int search_badge = 0x7f0a01f0;
    public static final int search_bar = 0x7f0a01f1;
    public static final int search_button = 0x7f0a01f2;
    public static final int search_close_btn = 0x7f0a01f3;
    public static final int search_edit_frame = 0x7f0a01f4;
    public static final int search_go_btn = 0x7f0a01f5;
    public static final int search_mag_icon = 0x7f0a01f6;
    public static final int search_plate = 0x7f0a01f7;
    public static final int search_src_text = 0x7f0a01f8;
    public static final int search_voice_btn = 0x7f0a01f9;
    public static final int secondary = 0x7f0a01fa;
    public static final int select_dialog_listview = 0x7f0a01fb;
    public static final int selected = 0x7f0a01fc;
    public static final int setting_layout = 0x7f0a01fd;
    public static final int shortcut = 0x7f0a01fe;
    /**
     * shortcut (0x7f0a01fe) to show_mrec_button (0x7f0a0202) is a step of four; show_mrec_button
     * and show_native_button are adjacent at 0x7f0a0202 and 0x7f0a0203.
     */
    public static final int show_mrec_button = 0x7f0a0202;
    public static final int show_native_button = 0x7f0a0203;
    public static final int smallLabel = 0x7f0a0204;
    public static final int snackbar_action = 0x7f0a0205;
    public static final int snackbar_text = 0x7f0a0206;
    public static final int spacer = 0x7f0a0209;
    public static final int spherical_gl_surface_view = 0x7f0a020a;
    public static final int split_action_bar = 0x7f0a020b;
    public static final int sponsored = 0x7f0a020c;
    public static final int sponsored_container = 0x7f0a020d;
    public static final int sponsored_delimiter = 0x7f0a020e;
    public static final int sponsored_image = 0x7f0a020f;
    public static final int spread = 0x7f0a0210;
    public static final int spread_inside = 0x7f0a0211;
    public static final int src_atop = 0x7f0a0212;
    public static final int src_in = 0x7f0a0213;
    public static final int src_over = 0x7f0a0214;
    public static final int standard = 0x7f0a0215;
    public static final int start = 0x7f0a0216;
    public static final int status_bar_latest_event_content = 0x7f0a0217;
    public static final int status_textview = 0x7f0a0218;
    public static final int stretch = 0x7f0a0219;
    public static final int submenuarrow = 0x7f0a021a;
    public static final int submit_area = 0x7f0a021b;
    public static final int surface_view = 0x7f0a021c;
    public static final int tabMode = 0x7f0a021d;
    public static final int tab_height_cache = 0x7f0a021e;
    public static final int tab_sliding_oval_indicator = 0x7f0a021f;
    /**
     * The 13 tag_ names run without a break from 0x7f0a0220 to 0x7f0a022c;
     * tag_on_receive_content_listener (0x7f0a0225) and tag_on_receive_content_mime_types
     * (0x7f0a0226), and likewise the two tag_unhandled_key_ names, are neighbouring but distinct
     * values.
     */
    public static final int tag_accessibility_actions = 0x7f0a0220;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0221;
    public static final int tag_accessibility_heading = 0x7f0a0222;
    public static final int tag_accessibility_pane_title = 0x7f0a0223;
    public static final int tag_on_apply_window_listener = 0x7f0a0224;
    public static final int tag_on_receive_content_listener = 0x7f0a0225;
    public static final int tag_on_receive_content_mime_types = 0x7f0a0226;
    public static final int tag_screen_reader_focusable = 0x7f0a0227;
    public static final int tag_state_description = 0x7f0a0228;
    public static final int tag_transition_group = 0x7f0a0229;
    public static final int tag_unhandled_key_event_manager = 0x7f0a022a;
    public static final int tag_unhandled_key_listeners = 0x7f0a022b;
    public static final int tag_window_insets_animation_callback = 0x7f0a022c;
    /**
     * text (0x7f0a022d), text2 (0x7f0a022e), textSpacerNoButtons (0x7f0a022f) and
     * textSpacerNoTitle (0x7f0a0230) come in digit, then uppercase order; the text_ names start at
     * 0x7f0a0233, textinput_ at 0x7f0a023d and texture_view at 0x7f0a0240. textSpacerNoTitle to
     * textView is a step of two.
     */
    public static final int text = 0x7f0a022d;
    public static final int text2 = 0x7f0a022e;
    public static final int textSpacerNoButtons = 0x7f0a022f;
    public static final int textSpacerNoTitle = 0x7f0a0230;
    public static final int textView = 0x7f0a0232;
    public static final int text_difficulty = 0x7f0a0233;
    public static final int text_difficulty_value = 0x7f0a0234;
    public static final int text_error = 0x7f0a0235;
    public static final int text_input_password_toggle = 0x7f0a0236;
    public static final int text_layout = 0x7f0a0237;
    public static final int text_step = 0x7f0a0238;
    public static final int text_time = 0x7f0a0239;
    public static final int text_title = 0x7f0a023a;
    public static final int text_title_layout = 0x7f0a023b;
    public static final int text_title_sub = 0x7f0a023c;
    public static final int textinput_counter = 0x7f0a023d;
    public static final int textinput_error = 0x7f0a023e;
    public static final int textinput_helper_text = 0x7f0a023f;
    public static final int texture_view = 0x7f0a0240;
    public static final int time = 0x7f0a0241;
    public static final int time_challenge_layout = 0x7f0a0242;
    public static final int time_min = 0x7f0a0243;
    public static final int time_value = 0x7f0a0244;
    public static final int timer_container = 0x7f0a0245;
    public static final int timer_value = 0x7f0a0246;
    /**
     * title, text_title, tv_title and iv_title are four different values (0x7f0a0247, 0x7f0a023a,
     * 0x7f0a02ad, 0x7f0a017e). title and titleDividerNoCustom come before the five title_ names at
     * 0x7f0a0249 to 0x7f0a024d.
     */
    public static final int title = 0x7f0a0247;
    public static final int titleDividerNoCustom = 0x7f0a0248;
    public static final int title_bar = 0x7f0a0249;
    public static final int title_container = 0x7f0a024a;
    public static final int title_row = 0x7f0a024b;
    public static final int title_template = 0x7f0a024c;
    public static final int title_textview = 0x7f0a024d;
    /**
     * top (0x7f0a024e) and topPanel (0x7f0a024f) come before touch_outside (0x7f0a0250) because
     * 'p' is below 'u'.
     */
    public static final int top = 0x7f0a024e;
    public static final int topPanel = 0x7f0a024f;
    public static final int touch_outside = 0x7f0a0250;
    public static final int trademark_delimiter = 0x7f0a0251;
    public static final int trademark_icon = 0x7f0a0252;
    public static final int transition_current_scene = 0x7f0a0253;
    public static final int transition_layout_save = 0x7f0a0254;
    public static final int transition_position = 0x7f0a0255;
    public static final int transition_scene_layoutid_cache = 0x7f0a0256;
    public static final int transition_transform = 0x7f0a0257;
    /**
     * The 13 tt_id_ names run unbroken from 0x7f0a0258 to 0x7f0a0264; tt_id_shine_width
     * (0x7f0a0263) and tt_id_width (0x7f0a0264) are adjacent but different values.
     */
    public static final int tt_id_area_rect_info = 0x7f0a0258;
    public static final int tt_id_click_area_id = 0x7f0a0259;
    public static final int tt_id_click_area_type = 0x7f0a025a;
    public static final int tt_id_click_begin = 0x7f0a025b;
    public static final int tt_id_click_end = 0x7f0a025c;
    public static final int tt_id_click_tag = 0x7f0a025d;
    public static final int tt_id_direction = 0x7f0a025e;
    public static final int tt_id_is_video_picture = 0x7f0a025f;
    public static final int tt_id_open_landing_page = 0x7f0a0260;
    public static final int tt_id_ripple_bg = 0x7f0a0261;
    public static final int tt_id_root_web_view = 0x7f0a0262;
    public static final int tt_id_shine_width = 0x7f0a0263;
    public static final int tt_id_width = 0x7f0a0264;
    /**
     * The 83 tv_ names form one unbroken run from tv_1 at 0x7f0a0265 to tv_video_desc at
     * 0x7f0a02b7; for example tv_title, the 73rd entry, is 0x7f0a0265 + 72 = 0x7f0a02ad. tv_1
     * leads the run because '1' sorts below every letter.
     */
    public static final int tv_1 = 0x7f0a0265;
    public static final int tv_ad = 0x7f0a0266;
    /**
     * tv_adavanced (0x7f0a0267) and tv_adavanced_str (0x7f0a0268) use this spelling; any reference
     * to them has to match it exactly.
     */
    public static final int tv_adavanced = 0x7f0a0267;
    public static final int tv_adavanced_str = 0x7f0a0268;
    public static final int tv_bottom = 0x7f0a0269;
    public static final int tv_button = 0x7f0a026a;
    public static final int tv_button_add = 0x7f0a026b;
    public static final int tv_button_desc = 0x7f0a026c;
    public static final int tv_button_sub = 0x7f0a026d;
    public static final int tv_cancel = 0x7f0a026e;
    public static final int tv_center = 0x7f0a026f;
    public static final int tv_confirm = 0x7f0a0270;
    public static final int tv_content = 0x7f0a0271;
    public static final int tv_continue = 0x7f0a0272;
    public static final int tv_current = 0x7f0a0273;
    public static final int tv_day_1 = 0x7f0a0274;
    public static final int tv_desc = 0x7f0a0275;
    public static final int tv_developer = 0x7f0a0276;
    public static final int tv_diamond = 0x7f0a0277;
    public static final int tv_diamond_count = 0x7f0a0278;
    public static final int tv_diamond_num = 0x7f0a0279;
    public static final int tv_diamond_num2 = 0x7f0a027a;
    public static final int tv_diamond_price = 0x7f0a027b;
    /**
     * Each difficulty label has a bare name and a _str name one value apart: tv_easy 0x7f0a027c
     * and tv_easy_str 0x7f0a027d, and the same for tv_expert, tv_hard, tv_medium and tv_very_easy;
     * the bare and _str fields are never equal.
     */
    public static final int tv_easy = 0x7f0a027c;
    public static final int tv_easy_str = 0x7f0a027d;
    public static final int tv_expert = 0x7f0a027e;
    public static final int tv_expert_str = 0x7f0a027f;
    public static final int tv_free = 0x7f0a0280;
    public static final int tv_give_up = 0x7f0a0281;
    public static final int tv_grade_type = 0x7f0a0282;
    public static final int tv_hard = 0x7f0a0283;
    public static final int tv_hard_str = 0x7f0a0284;
    /**
     * tv_heart_1_x (0x7f0a0285) comes right before tv_heart_1_x_desc (0x7f0a0286), which in turn
     * precedes tv_heart_2_x (0x7f0a0287), because '1' is below '2' regardless of what follows.
     */
    public static final int tv_heart_1_x = 0x7f0a0285;
    public static final int tv_heart_1_x_desc = 0x7f0a0286;
    public static final int tv_heart_2_x = 0x7f0a0287;
    public static final int tv_heart_3_x = 0x7f0a0288;
    public static final int tv_heart_num = 0x7f0a0289;
    public static final int tv_heart_time = 0x7f0a028a;
    public static final int tv_hint = 0x7f0a028b;
    public static final int tv_hint_count = 0x7f0a028c;
    public static final int tv_icon_text = 0x7f0a028d;
    public static final int tv_img_right = 0x7f0a028e;
    public static final int tv_input = 0x7f0a028f;
    public static final int tv_install = 0x7f0a0290;
    public static final int tv_magic = 0x7f0a0291;
    public static final int tv_magic_count = 0x7f0a0292;
    public static final int tv_magic_wand = 0x7f0a0293;
    public static final int tv_magic_wand_price = 0x7f0a0294;
    public static final int tv_manual = 0x7f0a0295;
    public static final int tv_medium = 0x7f0a0296;
    public static final int tv_medium_str = 0x7f0a0297;
    public static final int tv_message = 0x7f0a0298;
    public static final int tv_name = 0x7f0a0299;
    public static final int tv_name_1 = 0x7f0a029a;
    public static final int tv_name_2 = 0x7f0a029b;
    public static final int tv_name_3 = 0x7f0a029c;
    public static final int tv_new_game = 0x7f0a029d;
    public static final int tv_not_enough_diamonds = 0x7f0a029e;
    public static final int tv_off_text = 0x7f0a029f;
    public static final int tv_ok = 0x7f0a02a0;
    public static final int tv_ok_2 = 0x7f0a02a1;
    public static final int tv_on_text = 0x7f0a02a2;
    /**
     * tv_point_value (0x7f0a02a3) and tv_point_value_big (0x7f0a02a4) are adjacent; the shorter
     * name comes first.
     */
    public static final int tv_point_value = 0x7f0a02a3;
    public static final int tv_point_value_big = 0x7f0a02a4;
    public static final int tv_price = 0x7f0a02a5;
    public static final int tv_random = 0x7f0a02a6;
    public static final int tv_replay = 0x7f0a02a7;
    public static final int tv_sub_title = 0x7f0a02a8;
    public static final int tv_text = 0x7f0a02a9;
    public static final int tv_text_2 = 0x7f0a02aa;
    public static final int tv_text_3 = 0x7f0a02ab;
    public static final int tv_time_challenge = 0x7f0a02ac;
    public static final int tv_title = 0x7f0a02ad;
    public static final int tv_top = 0x7f0a02ae;
    public static final int tv_undo = 0x7f0a02af;
    /**
     * tv_value is 0x7f0a02b0 and tv_value_1 to tv_value_3 follow at 0x7f0a02b1 to 0x7f0a02b3, so
     * tv_value_N = tv_value + N for N from 1 to 3.
     */
    public static final int tv_value = 0x7f0a02b0;
    public static final int tv_value_1 = 0x7f0a02b1;
    public static final int tv_value_2 = 0x7f0a02b2;
    public static final int tv_value_3 = 0x7f0a02b3;
    public static final int tv_very_easy = 0x7f0a02b4;
    public static final int tv_very_easy_str = 0x7f0a02b5;
    public static final int tv_video = 0x7f0a02b6;
    public static final int tv_video_desc = 0x7f0a02b7;
    public static final int unchecked = 0x7f0a02b8;
    public static final int understand_and_confirm_button = 0x7f0a02b9;
    public static final int undo_layout = 0x7f0a02ba;
    public static final int uniform = 0x7f0a02bb;
    public static final int unlabeled = 0x7f0a02bc;
    public static final int up = 0x7f0a02bd;
    /**
     * The 33 v_ names run unbroken from v_button at 0x7f0a02bf to v_video at 0x7f0a02df; up
     * (0x7f0a02bd) to v_button is a step of two. v_confirm is 0x7f0a02c2 and v_confirm_1 to
     * v_confirm_3 are 0x7f0a02c3 to 0x7f0a02c5.
     */
    public static final int v_button = 0x7f0a02bf;
    public static final int v_cancel = 0x7f0a02c0;
    public static final int v_cell_list = 0x7f0a02c1;
    public static final int v_confirm = 0x7f0a02c2;
    public static final int v_confirm_1 = 0x7f0a02c3;
    public static final int v_confirm_2 = 0x7f0a02c4;
    public static final int v_confirm_3 = 0x7f0a02c5;
    public static final int v_container = 0x7f0a02c6;
    public static final int v_dialog_container = 0x7f0a02c7;
    public static final int v_diamond = 0x7f0a02c8;
    public static final int v_draw1 = 0x7f0a02c9;
    public static final int v_draw2 = 0x7f0a02ca;
    public static final int v_draw3 = 0x7f0a02cb;
    public static final int v_foreground_view = 0x7f0a02cc;
    public static final int v_heart = 0x7f0a02cd;
    public static final int v_heart_time_container = 0x7f0a02ce;
    public static final int v_icon = 0x7f0a02cf;
    public static final int v_list = 0x7f0a02d0;
    public static final int v_list_container = 0x7f0a02d1;
    public static final int v_magic_wand = 0x7f0a02d2;
    public static final int v_mission_3 = 0x7f0a02d3;
    public static final int v_ok = 0x7f0a02d4;
    public static final int v_ok_2 = 0x7f0a02d5;
    public static final int v_recycler_view = 0x7f0a02d6;
    public static final int v_root = 0x7f0a02d7;
    public static final int v_root_parent = 0x7f0a02d8;
    public static final int v_scrollview = 0x7f0a02d9;
    public static final int v_switch = 0x7f0a02da;
    public static final int v_switch_widget = 0x7f0a02db;
    public static final int v_text_container = 0x7f0a02dc;
    public static final int v_toolbar_container = 0x7f0a02dd;
    public static final int v_unlock_part = 0x7f0a02de;
    public static final int v_video = 0x7f0a02df;
    /**
     * The four verification_ names are 0x7f0a02e0 to 0x7f0a02e3; v_video at 0x7f0a02df sorts
     * before them because '_' is below 'e'.
     */
    public static final int verification_close = 0x7f0a02e0;
    public static final int verification_dismiss = 0x7f0a02e1;
    public static final int verification_text = 0x7f0a02e2;
    public static final int verification_title = 0x7f0a02e3;
    public static final int video_count_down_control = 0x7f0a02e4;
    public static final int video_decoder_gl_surface_view = 0x7f0a02e5;
    public static final int video_mute_control = 0x7f0a02e6;
    public static final int video_progress_control = 0x7f0a02e7;
    /**
     * view_offset_helper (0x7f0a02e8) and view_tree_lifecycle_owner (0x7f0a02e9) precede viewpager
     * (0x7f0a02ea) since '_' is below 'p'.
     */
    public static final int view_offset_helper = 0x7f0a02e8;
    public static final int view_tree_lifecycle_owner = 0x7f0a02e9;
    public static final int viewpager = 0x7f0a02ea;
    public static final int visible = 0x7f0a02eb;
    public static final int warning = 0x7f0a02ec;
    public static final int week_layout = 0x7f0a02ed;
    public static final int when_playing = 0x7f0a02ee;
    public static final int wide = 0x7f0a02ef;
    /**
     * win is 0x7f0a02f0 and win_row 0x7f0a02f1; wrap follows at 0x7f0a02f3, a step of two, and
     * wrap_content at 0x7f0a02f4.
     */
    public static final int win = 0x7f0a02f0;
    public static final int win_row = 0x7f0a02f1;
    public static final int wrap = 0x7f0a02f3;
    public static final int wrap_content = 0x7f0a02f4;
    public static final int yandex_ads_context = 0x7f0a02f5;
    /**
     * Highest value in the table, 0x7f0a02f6 (2,131,362,550). With the lowest at 0x7f0a0006, an
     * array indexed by id minus 0x7f0a0006 would need 753 slots for the 723 names.
     */
    public static final int zoom = 0x7f0a02f6;
}
