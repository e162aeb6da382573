package app.repository;

import app.callback.ResultCallback;
import app.model.profile.Profile;

/**
 * Source contract of the registration screen: results arrive through the callback.
 */
public interface AppCallback {
    void syncItem(Profile profile, ResultCallback callback);
    void syncAll(ResultCallback callback);
}
