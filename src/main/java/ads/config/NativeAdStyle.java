/*
 * Plain holder with no defaults: until a caller fills it, sizes and colours are 0 and the button
 * background is null.
 */
package ads.config;

import android.graphics.drawable.Drawable;

/**
 * The look of a native ad: text sizes (sp) and colours of its title, description and button, and
 * the button's background.
 */
public class NativeAdStyle {
    public float titleSize;
    public int titleColor;
    public float descSize;
    public int descColor;
    public float buttonSize;
    public int buttonColor;
    public Drawable buttonBackground;
}
