/*
 * Bundles one proxy type's entrances with that type's app-id config, which may be null.
 */
package ads;

import java.util.List;

public class EntranceGroup {
    public int proxyType;
    public List<EntranceConfig> entrances;
    public AdUnitIdConfig defaultUnit;

    public EntranceGroup(int proxyType, AdUnitIdConfig idConfig, List<EntranceConfig> configs) {
        this.proxyType = proxyType;
        defaultUnit = idConfig;
        entrances = configs;
    }
}
