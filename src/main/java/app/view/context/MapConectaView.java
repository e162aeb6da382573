package app.view.context;

import app.dialog.ErrorInfo;

/**
 * The view a MapConectaPresenter drives (MapConectaFragment).
 */
public interface MapConectaView {
    void showError(boolean isRegisteredUser, Throwable error, ErrorInfo info);
    void showLoading();
    void hideLoading();
}
