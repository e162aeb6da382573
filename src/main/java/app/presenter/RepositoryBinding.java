/*
 * Keeps the RegistrationRepository it is given; the EmptyModel argument is accepted but dropped,
 * and RegisterUserCallback likewise ignores this binding.
 */
package app.presenter;

import app.callback.ModelMarker;
import app.model.EmptyModel;
import app.repository.RegistrationRepository;

public class RepositoryBinding implements ModelMarker {

    public final RegistrationRepository repository;

    public RepositoryBinding(RegistrationRepository repository, EmptyModel model) {
        this.repository = repository;
    }
}
