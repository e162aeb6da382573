package app.presenter;

import app.callback.ModelMarker;
import app.model.EmptyModel;
import app.repository.Repository;

public class RepositoryBinding implements ModelMarker {

    // Repositories here
    public final Repository repository;

    /**
     * model is not stored; only the repository is kept.
     */
    public RepositoryBinding(Repository repository, EmptyModel model) {
        this.repository = repository;
    }
}
