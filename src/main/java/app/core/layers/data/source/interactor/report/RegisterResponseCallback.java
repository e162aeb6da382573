package app.core.layers.data.source.interactor.report;

import app.callback.ResultCallback;
import app.data.news.NewsProvider;
import app.core.layers.domain.model.response.Response;
import app.presentation.registration.LocationReportPresenter;
import app.presentation.registration.RegistrationViewDelegate;

/**
 * Delivers the registration result to the presenter held in view, which must be a
 * LocationReportPresenter or the casts throw ClassCastException.
 */
public class RegisterResponseCallback implements ResultCallback {

    public final NewsProvider view;

    public RegisterResponseCallback(RegisterModule module, NewsProvider view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object object) {
        Response response = (Response) object;
        LocationReportPresenter presenter = (LocationReportPresenter) this.view;
        presenter.view.hideLoading();
        // The view opens the success screen, or shows a refusal's message in its dialog.
        presenter.view.onResponse(response);
    }

    @Override
    public void onError(Object object) {
        NewsProvider listener = this.view;
        Throwable error = (Throwable) object;
        LocationReportPresenter presenter = (LocationReportPresenter) listener;
        presenter.view.hideLoading();
        // Retry is handled by a RegistrationViewDelegate built around this same presenter.
        presenter.view.onError( true, error, new RegistrationViewDelegate(presenter) );
    }
}
