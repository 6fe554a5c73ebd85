/*
 * Keeps one shared network instance per name and lets callers attach listeners to it. getOrCreate
 * searches a static registry under that registry's lock, and on a miss builds the network through
 * the supplied factory and stores it. Each instance holds its name, ad type, Android context and
 * its own listener list.
 */
package ads2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class AdNetwork {
    public interface AdNetworkFactory {
        public AdNetwork create(String name);
    }

    public interface AdListener2 {
        public void onAdClicked(int adType, int entranceType);
        public void onAdClosed(int adType, int entranceType);
        public void onAdFailed(int adType, int entranceType);
        public void onAdOpened(int adType, int entranceType);

        public void onAdImpression(int adType, int entranceType);
        public void onAdRewarded(int adType, int entranceType);
        public void onAdLoaded(int adType);
    }

    /**
     * Shared by every subclass; getOrCreate locks on this list while it searches and adds.
     */
    protected static List<AdNetwork> registry = new ArrayList<>();

    protected List<AdListener2> listeners;
    protected String networkName;
    protected int adType;
    protected Context context;

    /**
     * The name given here is the key that getOrCreate compares with equals.
     */
    public AdNetwork(Context context, String name, int adType) {
        this.networkName = name;
        this.adType = adType;
        this.context = context;
        this.listeners = new ArrayList<>();
    }

    /**
     * Returns the first registered network whose name equals the given one. With no match and a
     * null factory it returns null and registers nothing. Whatever the factory returns is added,
     * even null, and the lookup and add happen under one lock, so two threads cannot both create
     * the same name.
     */
    public static AdNetwork getOrCreate(String name, AdNetworkFactory factoryCallback) {
        synchronized(registry) {
            for (AdNetwork i : registry) {
                if (i.networkName.equals(name)) {
                    return i;
                }
            }

            if (factoryCallback != null) {
                AdNetwork net = factoryCallback.create(name);
                registry.add(net);
                return net;
            }
            return null;
        }
    }

    public void addListener(AdListener2 listener) {
        // Locks on the instance's own list, so adds from several threads do not interleave.
        synchronized(listeners) {
            listeners.add(listener);
        }
    }
}
