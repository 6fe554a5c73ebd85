/*
 * Groups static notify methods, one per ad event, each taking a listener plus the ad type and
 * entrance type. Their bodies are empty, so a call returns without reaching the listener.
 */
package ads2;

public final class AdEventNotifier {

    public static void notifyAdImpression(AdEventListener2 listener, int adType, int entranceType) {
    }

    public static void notifyAdClicked(AdEventListener2 listener, int adType, int entranceType) {
    }

    public static void notifyAdLoaded(AdEventListener2 listener, int adType, int entranceType) {
    }

    public static void notifyAdOpened(AdEventListener2 listener, int adType, int entranceType) {

    }

    public static void notifyAdShowFailed(AdEventListener2 listener, int adType, int entranceType) {
    }

    public static void notifyAdRewarded(AdEventListener2 listener, int adType, int entranceType) {

    }
}
