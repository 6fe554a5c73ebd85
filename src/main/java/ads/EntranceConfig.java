/*
 * One ad placement: its ad type, entrance index, an optional collection app id that limits the
 * index, and unit ids that ProductBaseAd assigns.
 */
package ads;

public class EntranceConfig {
    public int adType;
    public int entranceType;
    public int collectionAppId;
    public String[] adUnitIds;

    public EntranceConfig(int adType, int entranceType) {
        this.adType = adType;
        this.entranceType = entranceType;
    }

    public void setAdUnitIds(String[] adUnitIds) {
        this.adUnitIds = adUnitIds;
    }
}
