/*
 * Fallback with no adapters; setAdUnit ignores its input.
 */
package ads;

public class NoOpAdapter extends AdapterBase {

    @Override
    public void setAdUnit(String key, boolean available) {
        // no-op
    }
}
