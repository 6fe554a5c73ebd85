/*
 * Client side of the advertising-ID service over a raw IBinder. Each call writes the interface
 * token into a parcel, runs one synchronous transaction, and reads the reply; any failure gives
 * null instead of an exception.
 */
package adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

class AdvertisingIdProxy implements AdvertisingIdInterface, IInterface {
    
    private final IBinder binder;
    
    AdvertisingIdProxy(IBinder iBinder) {
        
        binder = iBinder;
    }
    
    /**
     * Sends transaction code 2 with one int argument of 1; a non-zero reply int is read as true.
     */
    @Override
    public Boolean isLimitAdTrackingEnabled() {
        
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Boolean result = null;
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            data.writeInt(1);
            binder.transact(2, data, reply, 0);
            // readException rethrows an error reported by the remote side, so it lands in the
            // catch below instead of being read as data.
            reply.readException();
            result = reply.readInt() != 0;
        } catch (Throwable ignored) {
        }
        // Recycling sits after the try, so both parcels return to the pool on success and on
        // failure alike.
        reply.recycle();
        data.recycle();
        return result;
    }
    
    @Override
    public IBinder asBinder() {
        
        return binder;
    }
    
    /**
     * Sends transaction code 1 with only the interface token and reads the reply as a string.
     */
    @Override
    public String getId() {
        
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result = null;
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            binder.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable ignored) {
        }
        reply.recycle();
        data.recycle();
        return result;
    }
}
