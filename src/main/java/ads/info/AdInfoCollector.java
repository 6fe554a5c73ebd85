/*
 * Keeps the AdInfoStore it is given at construction; it holds no other state.
 */
package ads.info;

/**
 * The adapter's info collector, bound to the store that it collects into.
 */
public class AdInfoCollector {
    private final AdInfoStore store;

    public AdInfoCollector(AdInfoStore store) {
        this.store = store;
    }
}
