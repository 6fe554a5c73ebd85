/*
 * Re-exports four style resource ids from the generated R; each is an id to pass where Android
 * expects a style or theme.
 */
package res;

import com.galnono.android.game.selnerel.R;

/**
 * Style resource ids, read from the generated R.
 */
public final class StyleRes {
    public static final int BaseTextView = R.style.BaseTextView;
    public static final int dialog = R.style.dialog;
    public static final int foo_progress_dialog = R.style.foo_progress_dialog;
    public static final int noAnimationDialog = R.style.noAnimationDialog;
}
