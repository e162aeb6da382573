package app.core.layers.data.source.interactor.terms;

import app.core.layers.data.source.repository.remote.terms.TermsRepository;
import app.core.layers.domain.interactor.terms.TermsInteractor;

/**
 * Holds the terms repository as api for callers.
 */
public class TermsModule implements TermsInteractor {
    public final TermsRepository api;

    public TermsModule(TermsRepository termsRepository) {
        this.api = termsRepository;
    }
}
