/*
 * Exposes the registration form's values and the hooks its callbacks drive: cancelRequest before
 * any result, loadNationalities with the fetched list, openPermissionDetail after the profile is
 * saved, and onRequestFailed with a retry action.
 */
package app.view.user;

import java.util.List;

import app.dialog.ErrorInfo;
import core.android.app.domain.model.nationality.Nationality;

/**
 * The registration form as UserRegistrationPresenter and its callbacks see it.
 */
public interface UserRegistrationView {
    String getDeviceToken();
    String getPlatform();
    String getDocumentType();
    String getDocumentNumber();
    String getVerifierDigit();
    String getPhoneNumber();
    String getNationalityCode();
    String getUbigeoCode();
    boolean isPeruvian();
    String getUuid();
    void loadNationalities(List<Nationality> nationalities);
    void cancelRequest();
    void sendAccountRequest();
    /**
     * Both registration callbacks pass retry as true.
     */
    void onRequestFailed(boolean retry, Throwable error, ErrorInfo errorInfo);
    void openPermissionDetail();
    boolean validateForm();
}
