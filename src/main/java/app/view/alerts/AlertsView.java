package app.view.alerts;

import app.dialog.ErrorInfo;

/**
 * The alerts screen as AlertsPresenter and its callback see it.
 */
public interface AlertsView {
    void showResult(boolean success, Throwable t, ErrorInfo errorInfo);
    void loadData();
    void releaseData();
}
