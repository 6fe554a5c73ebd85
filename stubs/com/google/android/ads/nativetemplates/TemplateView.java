/* Stand-in for the Google native-ad templates module: a view that shows the native ad with the given text styles. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setStyles(NativeTemplateStyle style) {
        // Only the primary colour and size and the call-to-action background are applied; the
        // secondary and tertiary styles are ignored. The background goes on the whole view, not on
        // the call-to-action button.
        headline.setTextColor(style.primaryTextColor != 0 ? style.primaryTextColor : 0xFF212121);
        if (style.primaryTextSize > 0) {
            headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.primaryTextSize);
        }
        if (style.callToActionBackground != null) {
            setBackground(style.callToActionBackground);
        }
    }

    public void setNativeAd(NativeAd ad) {
        // Only the headline is shown; the real template also fills body, icon, media and call to
        // action.
        headline.setText(ad.getHeadline());
    }
}
