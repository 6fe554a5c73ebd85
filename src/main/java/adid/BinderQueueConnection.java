/*
 * Hands the binder from the service-connection callback to a thread waiting in takeBinder, through
 * a blocking queue shared by both sides.
 */
package adid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class BinderQueueConnection implements ServiceConnection {
    
    private final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue();
    
    /**
     * Waits up to five seconds and returns null if nothing arrived; an interrupt of the waiting
     * thread surfaces as InterruptedException.
     */
    public final IBinder takeBinder() throws InterruptedException {
        
        return (IBinder) binderQueue.poll(5, TimeUnit.SECONDS);
    }
    
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        
        try {
            binderQueue.put(binder);
        } catch (InterruptedException ignored) {
        }
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        
        try {
            // Emptying the queue on disconnect keeps a later takeBinder from getting the dead
            // binder.
            binderQueue.clear();
        } catch (UnsupportedOperationException ignored) {
        }
    }
}
