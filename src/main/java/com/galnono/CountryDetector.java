/*
 * detect is the only writer here: within a day of the last lookup it does nothing; otherwise it
 * stores the country and the time, then tells the callback.
 */
package com.galnono;

import android.content.Context;

/**
 * The device's country for the ad rules. It is kept in AdPreference and looked up again once a
 * day; a change is reported to the callback.
 */
public class CountryDetector {
    /**
     * One day, which is 86,400,000 ms.
     */
    static final long RECHECK_MS = 24 * 60 * 60 * 1000L;

    public interface Callback {
        void onCountryChanged(String country);
    }

    private final Context context;
    private final Callback callback;

    public CountryDetector(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void detect() {
        AdPreference prefs = AdPreference.getInstance();
        if (System.currentTimeMillis() - prefs.getAdCountryTimestamp() < RECHECK_MS) {
            return;
        }
        String previous = prefs.getCountry();
        String country = AdUtils.getCountryZipCode(context);
        prefs.setCountry(country);
        prefs.setAdCountryTimestamp(System.currentTimeMillis());
        // A first detection with no stored country also counts as a change, since equals against
        // null is false; the callback may be null.
        if (!country.equals(previous) && callback != null) {
            callback.onCountryChanged(country);
        }
    }

    public String getCountry() {
        return AdPreference.getInstance().getCountry();
    }
}
