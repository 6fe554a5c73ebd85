/*
 * Nests LoadListener, a single-method callback that receives an AdError2 through onError.
 */
package ads.callback;

public interface LoadCallbacks {
    interface LoadListener {
        void onError(AdError2 adError);
    }
}
