/*
 * Holds an optional collection id in a lazily created singleton and, when one is set, logs each
 * attached activity's class name with it.
 */
package collection;

import android.app.Activity;
import android.util.Log;

/**
 * The app collection this product belongs to, if any; attaching an activity reports it.
 */
public class CollectionManager {
    private static CollectionManager instance;
    private String collectionId;

    public static synchronized CollectionManager getInstance() {
        if (instance == null) {
            instance = new CollectionManager();
        }
        return instance;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void attach(Activity activity) {
        // With no id set, attaching does nothing, so callers need not check first.
        if (collectionId != null) {
            Log.i("CollectionManager", activity.getClass().getSimpleName() + " in collection " + collectionId);
        }
    }
}
