package app.view.cifras;

import app.dialog.ErrorInfo;

/**
 * The figures screen as CifrasPresenter and its callbacks see it.
 */
public interface CifrasView {
    void showResult(boolean success, Throwable t, ErrorInfo errorInfo);
    void loadData();
    void releaseData();
}
