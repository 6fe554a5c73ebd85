/*
 * The two values AdIdInfoFetcher reads; a null from either makes it return null.
 */
package adid;

interface AdvertisingIdInterface {
    
    Boolean isLimitAdTrackingEnabled();
    
    String getId();
}
