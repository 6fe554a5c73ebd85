/*
 * Immutable request descriptor; its key names where the ad info and the loaded ad are kept.
 */
package ads.load;

/**
 * One ad request: the key that its ad info and its loaded ad are kept under.
 */
public class AdMetadata {
    private final String key;

    public AdMetadata(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
