package app.repository.store;

import app.callback.ResultCallback;

/**
 * Source contract of the figures screen: results arrive through the callback.
 */
public interface StoreCallback {
    void fetchPlace(ResultCallback callback, String placeContext);
    void fetchPlaces(ResultCallback callback);
}
