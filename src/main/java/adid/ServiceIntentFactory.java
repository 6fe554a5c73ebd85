/*
 * Builds an explicit intent for binding the Play services advertising ID service; the package is
 * set because bindService rejects implicit service intents.
 */
package adid;

import android.content.Intent;

/**
 * Builds the intent that binds the Play services advertising ID service.
 */
final class ServiceIntentFactory {
    
    static Intent createIntent() {
        
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        return intent;
    }
}
