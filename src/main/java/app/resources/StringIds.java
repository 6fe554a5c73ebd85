/*
 * Republishes R's string ids as public constants; ResourceUtils.getString turns one into text, and
 * its form that takes arguments fills any placeholders the string holds.
 */
package app.resources;

import com.galnono.android.game.selnerel.R;

/**
 * String resource ids, read from the generated R.
 */
public final class StringIds {
    /**
     * Text is looked up when read, so the same id gives the string of whatever locale is in use at
     * that moment.
     */
    public static final int admodule_ad_hint = R.string.admodule_ad_hint;
    public static final int admodule_ad_label = R.string.admodule_ad_label;
    public static final int admodule_install = R.string.admodule_install;
    public static final int lib_action_view = R.string.lib_action_view;
    public static final int lib_app_guide = R.string.lib_app_guide;
    public static final int lib_app_rate = R.string.lib_app_rate;
    public static final int lib_app_rate_hint = R.string.lib_app_rate_hint;
    public static final int lib_avg_time = R.string.lib_avg_time;
    public static final int lib_button_cancel = R.string.lib_button_cancel;
    public static final int lib_button_confirm = R.string.lib_button_confirm;
    public static final int lib_button_continue = R.string.lib_button_continue;
    public static final int lib_current = R.string.lib_current;
    public static final int lib_customize = R.string.lib_customize;
    public static final int lib_day_ordinal = R.string.lib_day_ordinal;
    public static final int lib_enable_label = R.string.lib_enable_label;
    public static final int lib_end_game = R.string.lib_end_game;
    public static final int lib_fastest_time = R.string.lib_fastest_time;
    public static final int lib_file_size_limit = R.string.lib_file_size_limit;
    public static final int lib_first_game = R.string.lib_first_game;
    public static final int lib_get_diamond = R.string.lib_get_diamond;
    public static final int lib_give_up = R.string.lib_give_up;
    public static final int lib_hint = R.string.lib_hint;
    public static final int lib_level_advanced = R.string.lib_level_advanced;
    public static final int lib_level_beginner = R.string.lib_level_beginner;
    public static final int lib_level_easy = R.string.lib_level_easy;
    public static final int lib_level_expert = R.string.lib_level_expert;
    public static final int lib_level_hard = R.string.lib_level_hard;
    public static final int lib_level_normal = R.string.lib_level_normal;
    public static final int lib_lose = R.string.lib_lose;
    public static final int lib_menu_theme = R.string.lib_menu_theme;
    public static final int lib_more_games = R.string.lib_more_games;
    public static final int lib_no_network_feature = R.string.lib_no_network_feature;
    public static final int lib_not_enough_diamonds = R.string.lib_not_enough_diamonds;
    public static final int lib_off = R.string.lib_off;
    public static final int lib_on = R.string.lib_on;
    public static final int lib_picture = R.string.lib_picture;
    public static final int lib_random = R.string.lib_random;
    public static final int lib_reset = R.string.lib_reset;
    public static final int lib_settings_sounds_title = R.string.lib_settings_sounds_title;
    public static final int lib_steps = R.string.lib_steps;
    public static final int lib_text_login_everyday = R.string.lib_text_login_everyday;
    public static final int lib_thinking = R.string.lib_thinking;
    public static final int lib_time_challenge = R.string.lib_time_challenge;
    public static final int lib_title_activity_statistics = R.string.lib_title_activity_statistics;
    public static final int lib_try_later = R.string.lib_try_later;
    public static final int lib_unlock = R.string.lib_unlock;
    public static final int lib_unsupported_format = R.string.lib_unsupported_format;
    public static final int lib_version = R.string.lib_version;
    public static final int lib_video = R.string.lib_video;
    public static final int lib_view_ad = R.string.lib_view_ad;
    public static final int lib_waiting = R.string.lib_waiting;
    public static final int lib_win_title = R.string.lib_win_title;
    public static final int lib_wins = R.string.lib_wins;
    public static final int number_app_name = R.string.number_app_name;
    public static final int number_guild_1 = R.string.number_guild_1;
    public static final int number_guild_2 = R.string.number_guild_2;
    public static final int number_guild_3 = R.string.number_guild_3;
    public static final int number_no_network_ad = R.string.number_no_network_ad;
    public static final int number_share_message = R.string.number_share_message;
    public static final int user_agreement = R.string.user_agreement;
    public static final int user_agreement_cancel = R.string.user_agreement_cancel;
    public static final int user_agreement_content = R.string.user_agreement_content;
    public static final int user_agreement_ok = R.string.user_agreement_ok;
}
