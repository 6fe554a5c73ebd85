/*
 * Holds one id string; ProductBaseAd fills it with a network's app id.
 */
package ads;

public class AdUnitIdConfig {
    public String adUnitId;

    public AdUnitIdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
