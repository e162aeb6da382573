/*
 * Routes the app-version check to a VersionPresenter's view. A missing flag, or one that does not
 * ask for an update, leads to the start screen; otherwise the invalid-version dialog is shown.
 * Errors offer a retry that calls loadVersion again. The view's pending state is cancelled first
 * on every path.
 */
package app.core.layers.data.source.interactor.user;

import app.callback.ResultCallback;
import app.data.session.SessionProvider;
import app.model.update.UpdateFlag;
import app.presentation.version.VersionPresenter;

public class UpdateCheckCallback implements ResultCallback {

    public final SessionProvider view;

    public UpdateCheckCallback(UserUpdateModule userUpdateModule, SessionProvider view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object object) {
        UpdateFlag updateFlag = (UpdateFlag) object;
        VersionPresenter versionPresenter = (VersionPresenter) this.view;
        versionPresenter.view.cancelPending();
        // A null UpdateFlag is treated the same as "no update needed", so the user is not blocked.
        if (updateFlag == null || !updateFlag.isToUpdate()) {
            versionPresenter.view.routeStartScreen();
        } else {
            versionPresenter.view.showInvalidVersionDialog();
        }
    }

    @Override
    public void onError(Object object) {
        Throwable error = (Throwable) object;
        VersionPresenter versionPresenter = (VersionPresenter) this.view;
        versionPresenter.view.cancelPending();
        // The retry repeats the whole version check rather than only the failed request.
        versionPresenter.view.onRegistrationFailed( false, error, () -> versionPresenter.loadVersion() );
    }
}
