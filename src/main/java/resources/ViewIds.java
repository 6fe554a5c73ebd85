package resources;

import com.galnono.android.game.selnerel.R;

public final class ViewIds {
    
    /**
     * Re-exports the generated view id under a name outside R.
     */
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
}
