/*
 * Describes one native ad entrance: the base takes its type and index, and this adds the style and
 * the auto-refresh flag.
 */
package ads.config;

import ads.EntranceConfig;

/**
 * An entrance of a native ad, with its look and whether it refreshes itself.
 */
public class AdConfigItem extends EntranceConfig {
    public NativeAdStyle nativeStyle;
    public boolean autoRefresh;

    public AdConfigItem(int type, int index, NativeAdStyle nativeStyle, boolean autoRefresh) {
        super(type, index);
        this.nativeStyle = nativeStyle;
        this.autoRefresh = autoRefresh;
    }
}
