/*
 * Republishes R's layout ids as public constants for inflating screens, dialogs and list items;
 * each equals its R entry.
 */
package app.resources;

import com.galnono.android.game.selnerel.R;

/**
 * Layout resource ids, read from the generated R.
 */
public final class LayoutIds {
    /**
     * An id to pass to an inflater, not a view; it belongs to this app's resources and can change
     * between builds.
     */
    public static final int ad_google_native_layout = R.layout.ad_google_native_layout;
    public static final int lib_dialog_background_set = R.layout.lib_dialog_background_set;
    public static final int lib_dialog_background_set_item = R.layout.lib_dialog_background_set_item;
    public static final int lib_dialog_custom = R.layout.lib_dialog_custom;
    public static final int lib_dialog_daily_login_item_v3 = R.layout.lib_dialog_daily_login_item_v3;
    public static final int lib_dialog_daily_login_v3 = R.layout.lib_dialog_daily_login_v3;
    public static final int lib_dialog_diamond_unlock = R.layout.lib_dialog_diamond_unlock;
    public static final int lib_dialog_heart = R.layout.lib_dialog_heart;
    public static final int lib_dialog_message = R.layout.lib_dialog_message;
    public static final int lib_dialog_no_network = R.layout.lib_dialog_no_network;
    public static final int lib_dialog_policy = R.layout.lib_dialog_policy;
    public static final int lib_dialog_progress = R.layout.lib_dialog_progress;
    public static final int lib_dialog_settings = R.layout.lib_dialog_settings;
    public static final int lib_dialog_statistics = R.layout.lib_dialog_statistics;
    public static final int lib_dialog_theme_settings = R.layout.lib_dialog_theme_settings;
    public static final int lib_dialog_time_over = R.layout.lib_dialog_time_over;
    public static final int lib_recyclerview = R.layout.lib_recyclerview;
    public static final int lib_setting_item_button = R.layout.lib_setting_item_button;
    public static final int lib_setting_item_switch = R.layout.lib_setting_item_switch;
    public static final int lib_statistics_line = R.layout.lib_statistics_line;
    /**
     * The number_ ids start here; each group is in name order.
     */
    public static final int number_dialog_daily_hint = R.layout.number_dialog_daily_hint;
    public static final int number_dialog_diamon_desc = R.layout.number_dialog_diamon_desc;
    public static final int number_dialog_game_win = R.layout.number_dialog_game_win;
    public static final int number_dialog_guide = R.layout.number_dialog_guide;
    public static final int number_dialog_message = R.layout.number_dialog_message;
    public static final int number_dialog_new_game = R.layout.number_dialog_new_game;
    public static final int number_dialog_no_hint = R.layout.number_dialog_no_hint;
    public static final int number_dialog_rate = R.layout.number_dialog_rate;
    public static final int number_dialog_resume = R.layout.number_dialog_resume;
    public static final int number_dialog_type_choose = R.layout.number_dialog_type_choose;
    public static final int number_dialog_unlock = R.layout.number_dialog_unlock;
    public static final int number_game_play = R.layout.number_game_play;
    public static final int number_guide_page = R.layout.number_guide_page;
    public static final int number_setting_support_item = R.layout.number_setting_support_item;
}
