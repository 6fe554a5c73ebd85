/*
 * Receives either a result string with its Origin or a Throwable.
 */
package app.info;

public interface ResultCallback {
    void onSuccess(String result, Origin origin);

    void onError(Throwable th);
}
