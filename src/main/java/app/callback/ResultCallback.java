/*
 * Callback with two outcomes, a success result or an error, both untyped.
 */
package app.callback;

public interface ResultCallback {
    void onSuccess(Object result);
    void onError(Object error);
}
