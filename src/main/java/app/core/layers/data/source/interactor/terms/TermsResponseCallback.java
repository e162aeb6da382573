/*
 * Passes the result of a terms request to a TermsPresenter's view. Success logs the text, hides
 * loading and shows the terms. Failure hides loading and shows an error whose retry calls
 * loadTermsAndConditions again. view must be a TermsPresenter, or the casts throw.
 */
package app.core.layers.data.source.interactor.terms;

import android.util.Log;

import app.callback.ResultCallback;
import app.data.configholder.ConfigProvider;
import app.core.layers.domain.model.terms.TermsResponse;
import app.presentation.place.TermsPresenter;

public class TermsResponseCallback implements ResultCallback {

    public final ConfigProvider view;

    public TermsResponseCallback(TermsModule module, ConfigProvider view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object object) {
        TermsResponse termsResponse = (TermsResponse) object;
        TermsPresenter presenter = (TermsPresenter) this.view;
        // The terms text is written to the log at error level before it is displayed.
        Log.e("PlacePresenter", "onGetTerminosSuccess: " + termsResponse.getText());
        presenter.view.hideLoading();
        presenter.view.showTerms(termsResponse);
    }

    @Override
    public void onError(Object object) {
        Throwable error = (Throwable) object;
        TermsPresenter presenter = (TermsPresenter) this.view;
        presenter.view.hideLoading();
        // The retry lambda captures the presenter, so a retry goes through the same presenter and
        // view.
        presenter.view.showError( false, error, () -> presenter.loadTermsAndConditions() );
    }
}
