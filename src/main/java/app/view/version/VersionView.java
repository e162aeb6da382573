/*
 * Contract between the splash screen and its version-checking presenter: reading the installed
 * version and device state, registering a DeviceToken, then routing or reporting the outcome.
 */
package app.view.version;

import app.dialog.ErrorInfo;
import app.model.device.DeviceToken;

/**
 * The splash screen as VersionPresenter and its callbacks see it.
 */
public interface VersionView {
    String getVersionName();
    String getUpdateDevice();
    void showInvalidVersionDialog();
    void sendDeviceInfo();
    void routeStartScreen();
    void cancelPending();
    DeviceToken createDeviceInfo();
    void onRegistrationFailed(boolean networkAvailable, Throwable throwable, ErrorInfo errorInfo);
    void onDeviceUpdated(DeviceToken response);
}
