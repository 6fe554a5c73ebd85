/*
 * Re-exports eleven dimension resource ids from the generated R, so code outside the app package
 * can name them.
 */
package res;

import com.galnono.android.game.selnerel.R;

/**
 * Dimension resource ids, read from the generated R.
 */
public final class DimenRes {
    /**
     * Each value is a resource id, not a size; resolve it through Resources to get pixels.
     */
    public static final int dp104 = R.dimen.dp104;
    public static final int dp12 = R.dimen.dp12;
    public static final int dp14 = R.dimen.dp14;
    public static final int dp16 = R.dimen.dp16;
    public static final int dp20 = R.dimen.dp20;
    public static final int dp36 = R.dimen.dp36;
    public static final int dp4 = R.dimen.dp4;
    public static final int dp48 = R.dimen.dp48;
    public static final int dp6 = R.dimen.dp6;
    public static final int dp8 = R.dimen.dp8;
    public static final int lib_button_text_size = R.dimen.lib_button_text_size;
}
