/*
 * Delivers the result of sending symptoms to a SymptomsPresenter's view. A successful response
 * reports the symptoms as sent, and a refusal shows its message. A transport error shows an error
 * that offers a retry. view must be a SymptomsPresenter, or the casts throw ClassCastException.
 */
package app.core.layers.data.source.interactor.symptoms;

import app.callback.ResultCallback;
import app.data.location.LocationProvider;
import app.core.layers.domain.model.response.Response;
import app.presentation.symptoms.SymptomsPresenter;

public class ActionResponseCallback implements ResultCallback {

    public final LocationProvider view;

    public ActionResponseCallback(ActionModule module, LocationProvider view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object object) {
        Response response = (Response) object;
        SymptomsPresenter presenter = (SymptomsPresenter) this.view;
        presenter.view.hideLoading();
        // The success flag inside the response decides the outcome, even though the call itself
        // completed.
        if (response.isSuccess()) {
            presenter.view.onSymptomsSent();
        } else {
            // A null error message becomes an empty string before it reaches showMessage.
            String text = "";
            if (response.getErrorMessage() != null) {
                text = response.getErrorMessage();
            }
            presenter.view.showMessage(text);
        }
    }

    @Override
    public void onError(Object object) {
        Throwable error = (Throwable) object;
        SymptomsPresenter presenter = (SymptomsPresenter) this.view;
        presenter.view.hideLoading();
        // The retry action calls sendSymptoms on the same presenter, which repeats the whole send.
        presenter.view.showError( true, error, () -> presenter.sendSymptoms() );
    }
}
