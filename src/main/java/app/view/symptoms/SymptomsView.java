/*
 * Supplies the symptom report's inputs and receives its outcome. Unlike DeathReportView, it has no
 * form check and no phone getter.
 */
package app.view.symptoms;

import app.dialog.ErrorInfo;
import app.model.profile.Profile;

/**
 * A symptom screen as SymptomsPresenter and its callback see it.
 */
public interface SymptomsView {
    void showLoading();
    void hideLoading();
    String getUuid();
    String getLatitude();
    String getLongitude();
    String getSelectedSymptomLevel();
    String getSymptoms();
    Profile getProfile();
    /**
     * Success hook, taking no response object.
     */
    void onSymptomsSent();
    void showMessage(String message);
    void showError(boolean cancelable, Throwable exception, ErrorInfo continueAction);
}
