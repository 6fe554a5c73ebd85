/*
 * Callbacks a network provider sends for each step of an ad's life, each naming the proxy, ad type
 * and entrance; every method but onAdFailed must be implemented.
 */
package ads2;

/**
 * What a network's provider reports to the ad manager, for one ad type at one entrance.
 */
public interface AdEventListener {
    void onAdLoaded(AdProxy proxy, int adType, int entrance);

    void onAdOpened(AdProxy proxy, int adType, int entrance);

    void onAdImpression(AdProxy proxy, int adType, int entrance);

    void onAdClicked(AdProxy proxy, int adType, int entrance);

    void onAdClosed(AdProxy proxy, int adType, int entrance);

    void onAdShowFailed(AdProxy proxy, int adType, int entrance);

    /** The user earned the reward of a rewarded ad. */
    void onAdRewarded(AdProxy proxy, int adType, int entrance);

    /** A display that failed. */
    default void onAdFailed(AdProxy proxy, int adType, int entrance) {
        // Unless overridden, a failed display is handled exactly as a show failure.
        onAdShowFailed(proxy, adType, entrance);
    }
}
