package app.view.place;

import app.core.layers.domain.model.terms.TermsResponse;
import app.dialog.ErrorInfo;

/**
 * The terms screen as TermsPresenter and TermsResponseCallback see it.
 */
public interface TermsView {
    void showTerms(TermsResponse termsResponse);
    String getTermsType();
    void showLoading();
    void hideLoading();
    void showError(boolean cancelable, Throwable throwable, ErrorInfo errorInfo);
}
