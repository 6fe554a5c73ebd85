package ads;

import java.util.List;

/**
 * Entrances of one proxy type plus its app id config, which may be null.
 */
public class EntranceGroup {
    public int entranceType;
    public List<EntranceConfig> entrances;
    public AdUnitIdConfig defaultUnit;

    public EntranceGroup(int type, AdUnitIdConfig idConfig, List<EntranceConfig> configs) {
        entranceType = type;
        defaultUnit = idConfig;
        entrances = configs;
    }
}
