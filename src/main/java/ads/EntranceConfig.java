package ads;

/**
 * collectionAppId stays 0 unless set, which isValidEntrance always accepts.
 */
public class EntranceConfig {
    public int entranceType;
    public int entranceIndex;
    public int collectionAppId;
    public String[] adUnitIds;

    public EntranceConfig(int type, int index) {
        entranceType = type;
        entranceIndex = index;
    }

    public void setAdUnitIds(String[] adUnitIds) {
        this.adUnitIds = adUnitIds;
    }
}
