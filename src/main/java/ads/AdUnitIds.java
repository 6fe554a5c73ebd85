/*
 * Holds one network's unit id arrays by ad type; the constructors store the arrays as given, not
 * copies, so later changes by the caller show here.
 */
package ads;

/**
 * A network's unit ids by ad type: rewarded, interstitial, native, banner, app-open and extra.
 */
public class AdUnitIds {
    public String[] rewardedUnits;
    public String[] interstitialUnits;
    public String[] nativeUnits;
    public String[] bannerUnits;
    public String[] openUnits;
    public String[] extraUnits;

    public AdUnitIds(String[] rewardedUnits, String[] interstitialUnits, String[] nativeUnits, String[] bannerUnits) {
        // Passes null for openUnits, so a network built this way has no app-open array.
        this(rewardedUnits, interstitialUnits, nativeUnits, bannerUnits, null);
    }

    public AdUnitIds(String[] rewardedUnits, String[] interstitialUnits, String[] nativeUnits, String[] bannerUnits, String[] openUnits) {
        this.rewardedUnits = rewardedUnits;
        this.interstitialUnits = interstitialUnits;
        this.nativeUnits = nativeUnits;
        this.bannerUnits = bannerUnits;
        this.openUnits = openUnits;
    }
}
