/*
 * Resolves the advertising-ID service from an intent, binds to it, reads its values through
 * AdIdInfoFetcher and unbinds. getAdvertisingInfo blocks the calling thread for up to five seconds
 * while BinderQueueConnection waits for the binder.
 */
package adid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.yandex.mobile.ads.impl.z51;
import com.yandex.mobile.ads.impl.z8;

public final class AdIdProvider {
    
    private final Context context;
    private final z51 resolverHelper;
    private final AdIdInfoFetcher fetcher;
    private final ServiceIntentFactory intentFactory;
    
    public AdIdProvider(Context context) {
        
        // Keeps the application context, so the provider holds no reference to an Activity that
        // may be passed in.
        this.context = context.getApplicationContext();
        resolverHelper = new z51();
        fetcher = new AdIdInfoFetcher();
        intentFactory = new ServiceIntentFactory();
    }
    
    /**
     * Returns null if no service matches the intent, if bindService returns false, or if any step
     * throws; every error is swallowed.
     */
    public final z8 getAdvertisingInfo() {
        
        intentFactory.getClass();
        Intent createIntent = ServiceIntentFactory.createIntent();
        z51 helper = this.resolverHelper;
        Context context = this.context;
        helper.getClass();
        z8 info = null;
        ResolveInfo resolveServiceInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Resolving first means bindService is only tried when the device has a service for
            // this intent.
            resolveServiceInfo = packageManager.resolveService(createIntent, 0);
        } catch (Throwable ignored) {
        }
        if (resolveServiceInfo != null) {
            try {
                BinderQueueConnection binderConnection = new BinderQueueConnection();
                if (this.context.bindService(createIntent, binderConnection, Context.BIND_AUTO_CREATE)) {
                    info = this.fetcher.fetchInfo(binderConnection);
                    // Unbinding only happens after a bind that returned true, and only once
                    // fetchInfo has returned.
                    this.context.unbindService(binderConnection);
                }
            } catch (Throwable ignored) {
            }
        }
        return info;
    }
}
