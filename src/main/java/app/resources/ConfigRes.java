/*
 * Hands the game's remote-config defaults XML id to callers such as
 * DefaultConfig.setDefaultsResource.
 */
package app.resources;

import com.galnono.android.game.selnerel.R;

/**
 * The game's remote-config defaults (Number_* keys).
 */
public final class ConfigRes {
    public static final int number_remote_config_defaults = R.xml.number_remote_config_defaults;
}
