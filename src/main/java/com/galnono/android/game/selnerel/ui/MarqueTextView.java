package com.galnono.android.game.selnerel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose marquee keeps scrolling without holding real input focus.
 */
public class MarqueTextView extends TextView {
    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // always reports focus so the marquee keeps scrolling
    @Override
    public boolean isFocused() {
        return true;
    }
}
