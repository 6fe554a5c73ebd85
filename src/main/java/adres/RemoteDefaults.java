/*
 * Hands the ad library's defaults XML resource id to callers, such as
 * DefaultConfig.setDefaultsResource.
 */
package adres;

import com.galnono.android.game.selnerel.R;

/**
 * The ad library's remote-config defaults (Ad_* keys).
 */
public final class RemoteDefaults {
    public static final int remote_config_defaults = R.xml.remote_config_defaults;
}
