/*
 * Int constants for drawable names, read through this class. A first block holds hard-coded
 * integer literals, and a long run after it copies fields from R.drawable under the same names.
 * Every field is static and final, so each value is fixed when the class initialises and no
 * instance is needed to read it.
 */
package app.res;

import com.galnono.android.game.selnerel.R;

public final class DrawableIds {

	/**
	 * A literal rather than an R.drawable reference, so its value stays exactly as written even if
	 * R assigns this name a different number. It sits outside the consecutive run below.
	 */
	public static final int abc_vector_test = 2131230821;

	/**
	 * The twelve entries from here through notify_panel_notification_icon_bg hold consecutive
	 * literals, 2131231287 up to 2131231298, one apart in field order. Like the entry above, they
	 * don't follow R.
	 */
	public static final int notification_action_background = 2131231287;

	public static final int notification_bg = 2131231288;

	public static final int notification_bg_low = 2131231289;

	public static final int notification_bg_low_normal = 2131231290;

	public static final int notification_bg_low_pressed = 2131231291;

	public static final int notification_bg_normal = 2131231292;

	public static final int notification_bg_normal_pressed = 2131231293;

	public static final int notification_icon_background = 2131231294;

	public static final int notification_template_icon_bg = 2131231295;

	public static final int notification_template_icon_low_bg = 2131231296;

	public static final int notification_tile_bg = 2131231297;

	public static final int notify_panel_notification_icon_bg = 2131231298;

	/**
	 * From here to the end, every field copies the R.drawable field of the same name, so its value
	 * always equals what R holds for that name.
	 */
	public static final int lib2_bg_24 = R.drawable.lib2_bg_24;

	public static final int lib2_bg_24_thumbnail = R.drawable.lib2_bg_24_thumbnail;

	/**
	 * Background numbers jump from 24 to 26 and later from 27 to 38. Code stepping through them by
	 * number must skip values that have no field.
	 */
	public static final int lib2_bg_26 = R.drawable.lib2_bg_26;

	public static final int lib2_bg_26_thumbnail = R.drawable.lib2_bg_26_thumbnail;

	public static final int lib2_bg_27 = R.drawable.lib2_bg_27;

	public static final int lib2_bg_27_thumbnail = R.drawable.lib2_bg_27_thumbnail;

	public static final int lib2_bg_38 = R.drawable.lib2_bg_38;

	public static final int lib2_bg_38_thumbnail = R.drawable.lib2_bg_38_thumbnail;

	public static final int lib2_bg_39 = R.drawable.lib2_bg_39;

	public static final int lib2_bg_39_thumbnail = R.drawable.lib2_bg_39_thumbnail;

	public static final int lib2_bg_40 = R.drawable.lib2_bg_40;

	public static final int lib2_bg_40_thumbnail = R.drawable.lib2_bg_40_thumbnail;

	/**
	 * For 41 only the thumbnail id exists, with no plain lib2_bg_41 beside it, so pairing by
	 * number must not assume both halves are present.
	 */
	public static final int lib2_bg_41_thumbnail = R.drawable.lib2_bg_41_thumbnail;

	public static final int lib2_bg_42 = R.drawable.lib2_bg_42;

	public static final int lib2_bg_42_thumbnail = R.drawable.lib2_bg_42_thumbnail;

	public static final int lib2_bg_43 = R.drawable.lib2_bg_43;

	public static final int lib2_bg_43_thumbnail = R.drawable.lib2_bg_43_thumbnail;

	/**
	 * Four entries for this theme name, suffixed 01 to 04 with zero padding. The cloud and leaf
	 * series below use the same padding, with two and four entries.
	 */
	public static final int lib2_theme_bolang_01 = R.drawable.lib2_theme_bolang_01;

	public static final int lib2_theme_bolang_02 = R.drawable.lib2_theme_bolang_02;

	public static final int lib2_theme_bolang_03 = R.drawable.lib2_theme_bolang_03;

	public static final int lib2_theme_bolang_04 = R.drawable.lib2_theme_bolang_04;

	/**
	 * Three variants of one theme name share a prefix and differ only in the final word, unlike
	 * the numbered series around them.
	 */
	public static final int lib2_theme_bubble_blue = R.drawable.lib2_theme_bubble_blue;

	public static final int lib2_theme_bubble_red = R.drawable.lib2_theme_bubble_red;

	public static final int lib2_theme_bubble_white = R.drawable.lib2_theme_bubble_white;

	public static final int lib2_theme_cloud_01 = R.drawable.lib2_theme_cloud_01;

	public static final int lib2_theme_cloud_02 = R.drawable.lib2_theme_cloud_02;

	public static final int lib2_theme_leaf_01 = R.drawable.lib2_theme_leaf_01;

	public static final int lib2_theme_leaf_02 = R.drawable.lib2_theme_leaf_02;

	public static final int lib2_theme_leaf_03 = R.drawable.lib2_theme_leaf_03;

	public static final int lib2_theme_leaf_04 = R.drawable.lib2_theme_leaf_04;

	/**
	 * Another four-entry series padded 01 to 04, followed by snow with only three entries, 01 to
	 * 03.
	 */
	public static final int lib2_theme_reqiqiu_01 = R.drawable.lib2_theme_reqiqiu_01;

	public static final int lib2_theme_reqiqiu_02 = R.drawable.lib2_theme_reqiqiu_02;

	public static final int lib2_theme_reqiqiu_03 = R.drawable.lib2_theme_reqiqiu_03;

	public static final int lib2_theme_reqiqiu_04 = R.drawable.lib2_theme_reqiqiu_04;

	public static final int lib2_theme_snow_01 = R.drawable.lib2_theme_snow_01;

	public static final int lib2_theme_snow_02 = R.drawable.lib2_theme_snow_02;

	public static final int lib2_theme_snow_03 = R.drawable.lib2_theme_snow_03;

	public static final int lib2_theme_star = R.drawable.lib2_theme_star;

	public static final int lib2_theme_star2 = R.drawable.lib2_theme_star2;

	public static final int lib2_theme_sun = R.drawable.lib2_theme_sun;

	/**
	 * lib_daily ids run 01 to 03, and the heart series after them uses the same three numbers.
	 */
	public static final int lib_daily_01 = R.drawable.lib_daily_01;

	public static final int lib_daily_02 = R.drawable.lib_daily_02;

	public static final int lib_daily_03 = R.drawable.lib_daily_03;

	public static final int lib_daily_heart_01 = R.drawable.lib_daily_heart_01;

	public static final int lib_daily_heart_02 = R.drawable.lib_daily_heart_02;

	public static final int lib_daily_heart_03 = R.drawable.lib_daily_heart_03;

	/**
	 * Three toolbar ids under the lib_ prefix. Another toolbar entry, number_toolbar_play, sits
	 * further down under the number_ prefix.
	 */
	public static final int lib_toolbar_diamond = R.drawable.lib_toolbar_diamond;

	public static final int lib_toolbar_heart = R.drawable.lib_toolbar_heart;

	public static final int lib_toolbar_random = R.drawable.lib_toolbar_random;

	/**
	 * From here the number_ prefix takes over. These two are numbered bg01 and bg02 with no
	 * separator before the digits, unlike the underscored series elsewhere.
	 */
	public static final int number_ad_button_bg01 = R.drawable.number_ad_button_bg01;

	public static final int number_ad_button_bg02 = R.drawable.number_ad_button_bg02;

	public static final int number_ad_plus = R.drawable.number_ad_plus;

	public static final int number_animation_star = R.drawable.number_animation_star;

	public static final int number_bg_ocean = R.drawable.number_bg_ocean;

	public static final int number_bg_sunflower = R.drawable.number_bg_sunflower;

	public static final int number_bg_yellow = R.drawable.number_bg_yellow;

	/**
	 * Five selector ids, one per level word in the name, listed alphabetically, so position in
	 * this file carries no ranking.
	 */
	public static final int number_btn_click_advanced_selector = R.drawable.number_btn_click_advanced_selector;

	public static final int number_btn_click_easy_selector = R.drawable.number_btn_click_easy_selector;

	public static final int number_btn_click_expert_selector = R.drawable.number_btn_click_expert_selector;

	public static final int number_btn_click_medium_selector = R.drawable.number_btn_click_medium_selector;

	public static final int number_btn_click_newcomer_selector = R.drawable.number_btn_click_newcomer_selector;

	public static final int number_button_bg_easy = R.drawable.number_button_bg_easy;

	public static final int number_dialog_bg = R.drawable.number_dialog_bg;

	public static final int number_dot = R.drawable.number_dot;

	/**
	 * Six fire entries padded 01 to 06, followed by guide entries 01 to 03.
	 */
	public static final int number_fire_01 = R.drawable.number_fire_01;

	public static final int number_fire_02 = R.drawable.number_fire_02;

	public static final int number_fire_03 = R.drawable.number_fire_03;

	public static final int number_fire_04 = R.drawable.number_fire_04;

	public static final int number_fire_05 = R.drawable.number_fire_05;

	public static final int number_fire_06 = R.drawable.number_fire_06;

	public static final int number_guide_01 = R.drawable.number_guide_01;

	public static final int number_guide_02 = R.drawable.number_guide_02;

	public static final int number_guide_03 = R.drawable.number_guide_03;

	/**
	 * Two hint backgrounds whose names differ only by _rect and share the 48dp suffix.
	 */
	public static final int number_hint_bg_48dp = R.drawable.number_hint_bg_48dp;

	public static final int number_hint_bg_rect_48dp = R.drawable.number_hint_bg_rect_48dp;

	public static final int number_icon_5stars = R.drawable.number_icon_5stars;

	public static final int number_icon_clock = R.drawable.number_icon_clock;

	public static final int number_icon_diamond = R.drawable.number_icon_diamond;

	public static final int number_icon_fail = R.drawable.number_icon_fail;

	public static final int number_icon_lock = R.drawable.number_icon_lock;

	public static final int number_icon_magic2 = R.drawable.number_icon_magic2;

	public static final int number_label_bg = R.drawable.number_label_bg;

	public static final int number_pager_hint = R.drawable.number_pager_hint;

	public static final int number_piece_thumbnail_01 = R.drawable.number_piece_thumbnail_01;

	/**
	 * Point ids use a bare single digit, 0 to 9, with no padding, so digit d maps to
	 * number_point_d, ten entries in all.
	 */
	public static final int number_point_0 = R.drawable.number_point_0;

	public static final int number_point_1 = R.drawable.number_point_1;

	/**
	 * A _large variant exists only for 1, 2 and 3, each placed right after the plain entry of its
	 * digit. Digits 0 and 4 to 9 have only the plain id.
	 */
	public static final int number_point_1_large = R.drawable.number_point_1_large;

	public static final int number_point_2 = R.drawable.number_point_2;

	public static final int number_point_2_large = R.drawable.number_point_2_large;

	public static final int number_point_3 = R.drawable.number_point_3;

	public static final int number_point_3_large = R.drawable.number_point_3_large;

	public static final int number_point_4 = R.drawable.number_point_4;

	public static final int number_point_5 = R.drawable.number_point_5;

	public static final int number_point_6 = R.drawable.number_point_6;

	public static final int number_point_7 = R.drawable.number_point_7;

	public static final int number_point_8 = R.drawable.number_point_8;

	public static final int number_point_9 = R.drawable.number_point_9;

	public static final int number_progressbar = R.drawable.number_progressbar;

	public static final int number_progressbar_red = R.drawable.number_progressbar_red;

	/**
	 * Reward ids are numbered 1 and 3 with no 2 between them, so selection by number must handle
	 * the gap.
	 */
	public static final int number_reward1 = R.drawable.number_reward1;

	public static final int number_reward3 = R.drawable.number_reward3;

	public static final int number_start_bg_img = R.drawable.number_start_bg_img;

	public static final int number_switch_bg = R.drawable.number_switch_bg;

	public static final int number_theme_content_bg_select = R.drawable.number_theme_content_bg_select;

	/**
	 * Twelve theme thumbnails, 01 to 12, padded to two digits so they sort in numeric order.
	 */
	public static final int number_theme_thumbnail_01 = R.drawable.number_theme_thumbnail_01;

	public static final int number_theme_thumbnail_02 = R.drawable.number_theme_thumbnail_02;

	public static final int number_theme_thumbnail_03 = R.drawable.number_theme_thumbnail_03;

	public static final int number_theme_thumbnail_04 = R.drawable.number_theme_thumbnail_04;

	public static final int number_theme_thumbnail_05 = R.drawable.number_theme_thumbnail_05;

	public static final int number_theme_thumbnail_06 = R.drawable.number_theme_thumbnail_06;

	public static final int number_theme_thumbnail_07 = R.drawable.number_theme_thumbnail_07;

	public static final int number_theme_thumbnail_08 = R.drawable.number_theme_thumbnail_08;

	public static final int number_theme_thumbnail_09 = R.drawable.number_theme_thumbnail_09;

	public static final int number_theme_thumbnail_10 = R.drawable.number_theme_thumbnail_10;

	public static final int number_theme_thumbnail_11 = R.drawable.number_theme_thumbnail_11;

	public static final int number_theme_thumbnail_12 = R.drawable.number_theme_thumbnail_12;

	public static final int number_toolbar_play = R.drawable.number_toolbar_play;

	/**
	 * The victory id and its _light variant close the class, both plain copies of R.drawable.
	 */
	public static final int number_victory = R.drawable.number_victory;

	public static final int number_victory_light = R.drawable.number_victory_light;

}
