/*
 * Re-exports the loading animation's resource id from the generated R.
 */
package res;

import com.galnono.android.game.selnerel.R;

/**
 * Animation resource ids, read from the generated R.
 */
public final class AnimRes {
    public static final int loading = R.anim.loading;
}
