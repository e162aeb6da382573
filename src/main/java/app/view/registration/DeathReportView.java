/*
 * Describes what the death report screen supplies and receives: validation, loading toggles, the
 * values copied into the incident, and the outcome hooks.
 */
package app.view.registration;

import app.core.layers.domain.model.response.Response;
import app.dialog.ErrorInfo;
import app.model.profile.Profile;

/**
 * The death report form as DeathReportPresenter and its callback see it.
 */
public interface DeathReportView {
    boolean validateForm();
    void showLoading();
    void hideLoading();
    String getUuid();
    /**
     * Coordinates are Strings, passed straight into the IncidentReport setters.
     */
    String getLatitude();
    String getLongitude();
    String getPhoneNumber();
    String getAddress();
    /**
     * May return null; the presenter then leaves the document fields unset.
     */
    Profile getProfile();
    void onResponse(Response response);
    void showMessage(String message);
    void onError(boolean finish, Throwable throwable, ErrorInfo handledResult);
}
