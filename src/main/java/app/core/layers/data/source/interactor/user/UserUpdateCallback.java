/*
 * Reports the result of updating the device token to a VersionPresenter's view. Success passes the
 * returned DeviceToken to onDeviceUpdated. Failure offers a retry that resubmits the same token
 * through onTokenReceived. Pending state is cancelled before either outcome is shown.
 */
package app.core.layers.data.source.interactor.user;

import app.callback.ResultCallback;
import app.data.session.SessionProvider;
import app.model.device.DeviceToken;
import app.presentation.version.VersionPresenter;

public class UserUpdateCallback implements ResultCallback {

    public final SessionProvider view;
    /**
     * The submitted token is kept only so that onError can resend it.
     */
    public final DeviceToken user;

    public UserUpdateCallback(UserUpdateModule userUpdateModule, SessionProvider view, DeviceToken user) {
        this.view = view;
        this.user = user;
    }

    @Override
    public void onSuccess(Object object) {
        DeviceToken deviceToken = (DeviceToken) object;
        VersionPresenter versionPresenter = (VersionPresenter) this.view;
        versionPresenter.view.cancelPending();
        versionPresenter.view.onDeviceUpdated(deviceToken);
    }

    @Override
    public void onError(Object object) {
        Throwable error = (Throwable) object;
        // The token is read before the lambda is built, so the retry always sends the value from
        // the original request.
        String tokenDevice = this.user.getTokenDevice();
        VersionPresenter versionPresenter = (VersionPresenter) this.view;
        versionPresenter.view.cancelPending();
        versionPresenter.view.onRegistrationFailed( false, error, () -> versionPresenter.onTokenReceived(tokenDevice) );
    }
}
