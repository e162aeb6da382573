package app.view.context;

import app.dialog.ErrorInfo;

/**
 * The view a ContextualPresenter drives (MapConectaFragment).
 */
public interface ContextualView {
    void showError(boolean isRegisteredUser, Throwable error, ErrorInfo info);
    void showLoading();
    void hideLoading();
}
