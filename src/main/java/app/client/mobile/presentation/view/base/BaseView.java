package app.client.mobile.presentation.view.base;

import app.dialog.ErrorInfo;

/**
 * Loading and error hooks of a screen.
 */
public interface BaseView {
    void showLoading();
    void hideLoading();
    void showError(boolean cancelable, Throwable error, ErrorInfo errorInfo);
}
