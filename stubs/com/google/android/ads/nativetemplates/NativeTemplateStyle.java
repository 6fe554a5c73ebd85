/* Stand-in for the Google native-ad templates module: a view that shows the native ad with the given text styles. */
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.Drawable;

/**
 * Builder fills text colours, text sizes and a call-to-action background into one style object;
 * build() returns that same object, so further with-calls still change an already built style.
 */
public class NativeTemplateStyle {
    int primaryTextColor;
    float primaryTextSize;
    int secondaryTextColor;
    float secondaryTextSize;
    int tertiaryTextColor;
    float tertiaryTextSize;
    Drawable callToActionBackground;

    public static class Builder {
        private final NativeTemplateStyle style = new NativeTemplateStyle();

        public Builder withPrimaryTextTypefaceColor(int color) {
            style.primaryTextColor = color;
            return this;
        }

        public Builder withPrimaryTextSize(float size) {
            style.primaryTextSize = size;
            return this;
        }

        public Builder withSecondaryTextTypefaceColor(int color) {
            style.secondaryTextColor = color;
            return this;
        }

        public Builder withSecondaryTextSize(float size) {
            style.secondaryTextSize = size;
            return this;
        }

        public Builder withTertiaryTextTypefaceColor(int color) {
            style.tertiaryTextColor = color;
            return this;
        }

        public Builder withTertiaryTextSize(float size) {
            style.tertiaryTextSize = size;
            return this;
        }

        public Builder withCallToActionBackgroundColor(Drawable background) {
            style.callToActionBackground = background;
            return this;
        }

        public NativeTemplateStyle build() {
            return style;
        }
    }
}
