/*
 * Re-exports the BaseTextView attribute array and force_show_shadow's index into it, for use with
 * obtainStyledAttributes.
 */
package res;

import com.galnono.android.game.selnerel.R;

/**
 * The BaseTextView styleable and its attribute index, read from the generated R.
 */
public final class StyleableRes {
    public static final int[] BaseTextView = R.styleable.BaseTextView;
    public static final int BaseTextView_force_show_shadow = R.styleable.BaseTextView_force_show_shadow;
}
