/*
 * Single-method callback that receives a LoadCallbacks instance through onResult, annotated
 * non-null.
 */
package ads.callback;

import androidx.annotation.RecentlyNonNull;

public interface ResultListener {
    void onResult(@RecentlyNonNull LoadCallbacks callbacks);
}
