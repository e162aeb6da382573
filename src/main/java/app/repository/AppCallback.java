package app.repository;

import app.callback.ResultCallback;
import app.model2.Profile;

/**
 * Source contract of the registration screen: results arrive through the callback.
 */
public interface AppCallback {
    void syncItem(Profile profile, ResultCallback callback);
    void syncAll(ResultCallback callback);
}
