/*
 * Fills AdapterBase's list with the network proxies and, at the first activity, adds
 * UnityAdsProvider; setAdUnit then starts the chosen ones and records them in secondaryAdapters.
 * Unity can only start once prepareAdapters has run.
 */
package com.galnono.ad;

import android.app.Activity;
import android.content.Context;

import ads.AdapterBase;
import ads2.AdProxy;
import ads2.AdmobProvider;
import ads2.AppLovinAdProvider;
import ads2.FacebookAds;
import ads2.FvAds;
import ads2.PangleAdProvider;
import ads2.UnityAdsProvider;
import ads2.YandexAdProvider;

/**
 * The networks this product can show ads from, in the order they are asked, the house ads last.
 * The ad rule's letters say which of them start.
 */
public class PlayAdapter extends AdapterBase {
    private UnityAdsProvider unity;

    PlayAdapter(Context context) {
        // List order is the asking order, so FvAds stays last.
        adapters.add(new AdmobProvider(context));
        adapters.add(new FacebookAds(context));
        adapters.add(new AppLovinAdProvider(context));
        adapters.add(new YandexAdProvider(context));
        adapters.add(new PangleAdProvider(context));
        adapters.add(new FvAds(context));
    }

    /** Unity needs an activity, so it joins at the first one, before the house ads. */
    @Override
    public void prepareAdapters(Activity activity, int appId) {
        synchronized (adapters) {
            if (unity == null) {
                unity = new UnityAdsProvider(activity);
                // Unity shares the base class's listener, so its events reach the same place.
                unity.setListener(listener);
                // Inserts at size - 1: with the six adapters above, Unity takes index 5 and FvAds
                // moves to 6.
                adapters.add(adapters.size() - 1, unity);
            }
        }
        super.prepareAdapters(activity, appId);
    }

    /** Starts each network whose letter is in adCodes, in test mode with its test ids. */
    @Override
    public void setAdUnit(String adCodes, boolean isTest) {
        synchronized (adapters) {
            for (AdProxy adapter : adapters) {
                // A null code string starts nothing; a rule with a single code starts only the
                // adapter whose type code it holds.
                if (adCodes != null && adCodes.indexOf(adapter.getTypeCode()) >= 0) {
                    adapter.init(isTest);
                    synchronized (secondaryAdapters) {
                        // The contains check keeps repeated calls from listing an adapter twice,
                        // although init runs again each time; the locks are always taken in the
                        // order adapters, then secondaryAdapters.
                        if (!secondaryAdapters.contains(adapter)) {
                            secondaryAdapters.add(adapter);
                        }
                    }
                }
            }
        }
    }
}
