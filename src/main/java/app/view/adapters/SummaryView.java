/*
 * RegistrationSource that discards its Context; registerUser and getCountries have empty bodies,
 * so a callback passed to either is never called.
 */
package app.view.adapters;

import android.content.Context;

import app.callback.ResultCallback;
import app.model.profile.Profile;
import app.repository.RegistrationSource;

public class SummaryView implements RegistrationSource {


    public SummaryView(Context context) {
    }

    @Override
    public void registerUser(final Profile profile, final ResultCallback callback) {

    }

    @Override
    public void getCountries(final ResultCallback callback) {

    }
}
