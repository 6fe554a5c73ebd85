/*
 * Republishes R's colour ids as public constants; ResourceUtils.getColor turns one into a colour
 * value.
 */
package app.resources;

import com.galnono.android.game.selnerel.R;

/**
 * Colour resource ids, read from the generated R.
 */
public final class ColorIds {
    /**
     * These are resource ids, not colours; they belong to this app's resources and can change
     * between builds, so store the colour rather than the id.
     */
    public static final int number_content_bg = R.color.number_content_bg;
    public static final int number_pager_hint = R.color.number_pager_hint;
    public static final int number_pager_hint_select = R.color.number_pager_hint_select;
    public static final int number_setting_item_text = R.color.number_setting_item_text;
    public static final int number_text_ad_button = R.color.number_text_ad_button;
    public static final int number_text_ad_primary = R.color.number_text_ad_primary;
    public static final int number_text_desc = R.color.number_text_desc;
    public static final int number_text_dialog_button = R.color.number_text_dialog_button;
    public static final int number_text_dialog_content_label = R.color.number_text_dialog_content_label;
    public static final int number_text_dialog_desc = R.color.number_text_dialog_desc;
    public static final int number_text_dialog_title = R.color.number_text_dialog_title;
    public static final int number_text_dialog_value = R.color.number_text_dialog_value;
    public static final int number_text_switch_unselect = R.color.number_text_switch_unselect;
    public static final int number_text_title = R.color.number_text_title;
    public static final int setting_item_text = R.color.setting_item_text;
    public static final int white = R.color.white;
}
