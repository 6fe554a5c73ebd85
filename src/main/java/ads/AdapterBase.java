/*
 * Keeps an ordered list of AdProxy instances and fans each call out to them while holding a lock
 * on that list. createAdapter builds a PlayAdapter by reflection and falls back to NoOpAdapter,
 * which adds no adapters, so its loops do nothing and its checks return false. The show path walks
 * the list in order and uses the first adapter whose tryShow accepts the request. The ready and
 * showing checks read a second list, secondaryAdapters, under its own lock.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.config.NativeAdStyle;
import ads2.AdEventListener;
import ads2.AdProxy;
import com.galnono.ad.PlayAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase {

    protected AdEventListener listener;
    /**
     * Guarded by synchronizing on the list itself; every loop over it in this class holds that
     * lock.
     */
    protected List<AdProxy> adapters = new ArrayList<AdProxy>();

    protected List<AdProxy> secondaryAdapters = new ArrayList<AdProxy>();


    /**
     * Reflection reaches a non-public constructor; any exception prints a trace and yields the
     * no-op adapter, so callers never receive null.
     */
    public static AdapterBase createAdapter(Context context) {
        try {
            Constructor<PlayAdapter> adapterCtor = PlayAdapter.class.getDeclaredConstructor(Context.class);
            adapterCtor.setAccessible(true);
            return adapterCtor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new NoOpAdapter();
    }

    public void setAdapterMuted(int adType, boolean enabled) {
        synchronized (adapters) {
            for (AdProxy adapter : adapters) {
                if (adType == adapter.getProxyType()) {
                    adapter.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy; the lock is released on return, so it does not cover the
     * caller's use of the list.
     */
    public List<AdProxy> getAdapters() {
        synchronized (adapters) {
            return adapters;
        }
    }

    /**
     * Returns the same full list as getAdapters; the type and index do not narrow it.
     */
    public List<AdProxy> getAdaptersFor(int adType, int index) {
        synchronized (adapters) {
            return adapters;
        }
    }

    /**
     * True as soon as one secondary adapter reports isEnabled; an empty list gives false.
     */
    public boolean isAnyAdapterShowing() {
        boolean showing = false;
        synchronized (secondaryAdapters) {
            for (AdProxy adapter : secondaryAdapters) {
                showing = adapter.isEnabled();
                if (showing) break;
            }
        }

        return showing;
    }

    /**
     * Asks each adapter in order whether it accepts the request and stops at the first yes; it
     * does not ask whether an ad is loaded.
     */
    public boolean hasAvailableAd(int adType, int index) {
        synchronized (adapters) {
            for (AdProxy adapter : getAdaptersFor(adType, index)) {
                if (adapter.tryShow(adType, index)) return true;
            }

            return false;
        }
    }

    /**
     * True at the first secondary adapter that reports isInitialized; an empty list gives false.
     */
    public boolean isAnyAdapterReady() {
        boolean ready = false;
        synchronized (secondaryAdapters) {
            for (AdProxy adapter : secondaryAdapters) {
                ready = adapter.isInitialized();
                if (ready) break;
            }
        }

        return ready;
    }

    /**
     * Every adapter is asked to load for the type and index; there is no early stop.
     */
    public void triggerAdapters(int adType, int index) {
        synchronized (adapters) {
            for (AdProxy adapter : getAdaptersFor(adType, index)) {
                adapter.loadAd(adType, index);
            }
        }
    }

    public void loadAll() {
        synchronized (adapters) {
            for (AdProxy adapter : adapters) {
                adapter.onCreate();
            }
        }
    }

    public void releaseAll() {
        synchronized (adapters) {
            for (AdProxy adapter : adapters) {
                adapter.onDestroy();
            }
        }
    }

    public abstract void setAdUnit(String adUnit, boolean enabled);

    /**
     * Only adapters whose proxy type matches get the config; the rest keep their current one.
     */
    public void configureAdapters(int proxyType, AdUnitIdConfig appIdConfig, List<EntranceConfig> entranceConfigs, boolean manualLoad) {
        synchronized (adapters) {
            for (AdProxy adapter : adapters) {
                if (adapter.getProxyType() == proxyType) adapter.setConfig(appIdConfig, entranceConfigs, manualLoad);
            }
        }
    }

    public void prepareAdapters(Activity activity, int proxyType) {
        synchronized (adapters) {
            for (AdProxy adapter : adapters) {
                adapter.start(activity, proxyType);
            }
        }
    }

    /**
     * The listener is stored on the base and pushed to each adapter present now.
     */
    public void setListener(AdEventListener listener) {
        synchronized (adapters) {
            this.listener = listener;
            for (AdProxy adapter : adapters) {
                adapter.setListener(listener);
            }
        }
    }

    public void setNativeStyle(int adType, int entranceType, NativeAdStyle style) {
        synchronized (adapters) {
            for (AdProxy adapter : adapters) {
                adapter.setNativeStyle(adType, entranceType, style);
            }
        }
    }

    public boolean showAd(Activity activity, ViewGroup group, int adType, int entranceType, boolean isSimpleShow) {
        List<AdProxy> proxyList = getAdaptersFor(adType, entranceType);
        return showAdFrom(proxyList, activity, group, adType, entranceType, isSimpleShow);
    }

    /**
     * Shows from the first adapter that accepts the request through tryShow and that either is
     * asked for a simple show or reports an ad. An adapter that accepts but has no ad is skipped,
     * and the loop goes on. The lock on adapters is held while showAd runs, even when proxyList is
     * another list.
     */
    public boolean showAdFrom(List<AdProxy> proxyList, Activity activity, ViewGroup group, int adType, int entranceType, boolean isSimpleShow) {

        synchronized (adapters) {
            for (AdProxy adapter : proxyList) {
                if (!adapter.tryShow(adType, entranceType))
                    continue;

                if (isSimpleShow|| adapter.hasAd(adType, entranceType)) {
                    return adapter.showAd(activity, group, adType, entranceType);
                }
            }
        }
        return false;
    }
}
