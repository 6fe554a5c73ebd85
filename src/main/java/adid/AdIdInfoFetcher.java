/*
 * Reads the advertising ID and the limit-ad-tracking flag from a bound service and packs them into
 * a z8. It waits on the connection for the binder, uses an in-process implementation of the
 * service interface when the binder offers one, and otherwise sends binder transactions through
 * AdvertisingIdProxy.
 */
package adid;

import android.os.IBinder;
import android.os.IInterface;

import com.yandex.mobile.ads.impl.a9;
import com.yandex.mobile.ads.impl.z8;

final class AdIdInfoFetcher {
    
    private final a9 guard = new a9();
    private final AdIdUtil util = new AdIdUtil();
    
    /**
     * Returns null when no binder arrives within the connection's wait, when either value comes
     * back null, or when the wait is interrupted; the interrupt is swallowed, not rethrown.
     */
    final z8 fetchInfo(BinderQueueConnection connection) {
        
        z8 info = null;
        try {
            IBinder binder = connection.takeBinder();
            if (binder != null) {
                util.getClass();
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // use the in-process implementation when available, otherwise talk to the binder
                AdvertisingIdInterface service = localInterface instanceof AdvertisingIdInterface ? (AdvertisingIdInterface) localInterface : new AdvertisingIdProxy(binder);
                String id = service.getId();
                Boolean limitEnabled = service.isLimitAdTrackingEnabled();
                guard.getClass();
                // Both values must be present; an ID with a null flag, or the reverse, gives no
                // result at all.
                if (!(id == null || limitEnabled == null)) {
                    info = new z8(id, limitEnabled);
                }
            }
        } catch (InterruptedException ignored) {
        }
        return info;
    }
}
