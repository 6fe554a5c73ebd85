/*
 * Answers every key with null and is always enabled, so callers always get a provider but never a
 * unit id.
 */
package com.galnono;

import android.content.Context;

/**
 * The product's ad unit ids by key (ADMOB_AD_ID_REWARDED and so on), and the panel that shows the
 * ad module's messages. No unit id is built into this product, so every key has none and the
 * networks load nothing outside test mode, where they use their own test ids.
 */
public class AdInfoProvider extends InfoPanel {
    /**
     * The context is not kept, since nothing here needs it.
     */
    public AdInfoProvider(Context context) {
    }

    public boolean isEnabled() {
        return true;
    }

    public String getValue(String key) {
        return null;
    }
}
