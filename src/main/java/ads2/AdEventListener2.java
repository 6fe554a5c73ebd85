package ads2;

/**
 * Every callback identifies the ad by adType plus entranceType, the same pair AdProxy uses to find
 * wrappers.
 */
public interface AdEventListener2 {
    public void onAdClicked(int adType, int entranceType);
    public void onAdClosed(int adType, int entranceType);
    public void onAdFailed(int adType, int entranceType);
    public void onAdOpened(int adType, int entranceType);

    public void onAdImpression(int adType, int entranceType);
    public void onAdRewarded(int adType, int entranceType);

    /**
     * Has no counterpart in AdEventNotifier.
     */
    public void onAdRemoved(int adType, int entranceType);
}
