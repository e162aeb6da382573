package app.repository;

import app.callback.ResultCallback;
import app.model.profile.Profile;

/**
 * Source contract of the registration screen: results arrive through the callback.
 */
public interface RegistrationSource {
    void registerUser(Profile profile, ResultCallback callback);
    void getCountries(ResultCallback callback);
}
