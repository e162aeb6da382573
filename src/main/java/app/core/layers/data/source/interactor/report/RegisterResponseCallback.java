package app.core.layers.data.source.interactor.report;

import app.callback.ResultCallback;
import app.data.news.NewsProvider;
import app.core.layers.domain.model.response.Response;
import app.presentation.registration.DeathReportPresenter;
import app.presentation.registration.DeathReportRetry;

/**
 * Delivers the registration result to the presenter held in view, which must be a
 * DeathReportPresenter or the casts throw ClassCastException.
 */
public class RegisterResponseCallback implements ResultCallback {

    public final NewsProvider view;

    public RegisterResponseCallback(RegisterModule module, NewsProvider view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object object) {
        Response response = (Response) object;
        DeathReportPresenter presenter = (DeathReportPresenter) this.view;
        presenter.view.hideLoading();
        // The view opens the success screen, or shows a refusal's message in its dialog.
        presenter.view.onResponse(response);
    }

    @Override
    public void onError(Object object) {
        Throwable error = (Throwable) object;
        DeathReportPresenter presenter = (DeathReportPresenter) this.view;
        presenter.view.hideLoading();
        // Retry is handled by a DeathReportRetry built around this same presenter.
        presenter.view.onError( true, error, new DeathReportRetry(presenter) );
    }
}
