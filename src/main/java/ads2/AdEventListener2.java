/*
 * Callback contract for an ad's lifecycle, where every method receives the ad type and entrance
 * type that name the slot the event belongs to.
 */
package ads2;

public interface AdEventListener2 {
    public void onAdOpened(int adType, int entranceType);
    public void onAdClosed(int adType, int entranceType);
    public void onAdRewarded(int adType, int entranceType);
    public void onAdImpression(int adType, int entranceType);

    public void onAdShowFailed(int adType, int entranceType);
    public void onAdLoaded(int adType, int entranceType);

    public void onAdClicked(int adType, int entranceType);
}
