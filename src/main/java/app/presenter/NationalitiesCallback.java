/*
 * Ends the registration screen's nationalities request. Both outcomes first call cancelRequest on
 * the form. Success then passes the list to loadNationalities, while failure reports the Throwable
 * through onRequestFailed with retry enabled.
 */
package app.presenter;

import app.callback.ResultCallback;
import app.data.DataProvider;
import app.presentation.user.UserRegistrationPresenter;

import java.util.List;

public class NationalitiesCallback implements ResultCallback {

    public final DataProvider view;


    /**
     * The binding is ignored, and the kept provider must be a UserRegistrationPresenter.
     */
    public NationalitiesCallback(RepositoryBinding binding, DataProvider view) {
        this.view=view;
    }

    @Override
    public void onSuccess(final Object data) {
        // data must be a List and view a UserRegistrationPresenter, or the casts throw.
        List categories=(List)data;
        UserRegistrationPresenter presenter=(UserRegistrationPresenter)view;
        presenter.view.cancelRequest();
        // The raw List goes on unchecked, so its elements are only treated as Nationality inside
        // the view.
        presenter.view.loadNationalities(categories);
    }

    @Override
    public void onError(final Object data) {
        // data must be a Throwable here, or the cast throws.
        Throwable value=(Throwable)data;
        UserRegistrationPresenter presenter=(UserRegistrationPresenter)view;
        presenter.view.cancelRequest();
        // Retry reloads the registration data.
        presenter.view.onRequestFailed(true,value,()->presenter.loadUserRegistration());
    }
}
