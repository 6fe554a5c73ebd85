/*
 * Holds one mutable set of theme values that dialog code reads field by field: drawable and colour
 * resource ids, pixel sizes and on/off switches. The fields are public and plain, so whatever is
 * written into defaults is what every later reader sees, and an int id that is never set stays 0.
 */
package rewards;

import android.view.ViewGroup;

/**
 * The theme values the dialogs read: drawable and colour ids, sizes and switches. One shared set,
 * {@link #defaults}, which App.init fills from the game's App.Builder.
 */
public class ThemeDrawableRes {
    public static final ThemeDrawableRes defaults = new ThemeDrawableRes();

    // drawable ids
    public int rootBg;
    public int background;
    public int dialogBackground;
    public int buttonBackground;
    public int positiveButtonBackground;
    public int negativeButtonBackground;
    public int confirmBg;
    public int confirm1Bg;
    public int cancelBg;
    public int selectedItemBackground;
    public int diamondIcon;
    public int deleteIcon;
    /** -1 leaves the last item's own background. */
    public int lastItemBackground = -1;

    // colour ids
    public int textColor;
    public int primaryTextColor;
    public int textPrimary;
    public int secondaryTextColor;
    public int buttonTextColor;
    public int priceTextColor;
    public int switchColorOn;

    // sizes in px or as LayoutParams; App.init sets the tab bar's 48dp
    public int buttonHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int toolbarHeight;

    public boolean shadowEnabled;
    public boolean narrowItemWidth;
    public boolean dimByDefault = true;
    public boolean dimBackground = true;
}
