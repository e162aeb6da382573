/*
 * Holds a TermsRepository in the public final api field; the class implements SettingsMarker and
 * holds nothing else.
 */
package app.core.layers.data.source.interactor.terms;

import app.core.layers.data.source.repository.remote.terms.TermsRepository;
import app.marker.settings.SettingsMarker;

public class TermsModule implements SettingsMarker {
    public final TermsRepository api;

    public TermsModule(TermsRepository termsRepository) {
        this.api = termsRepository;
    }
}
