package app.presentation.context;

import android.content.Context;

import app.data.profile.ProfileHolder;
import app.data.profile.ProfileProvider;
import app.view.context.ContextualView;

/**
 * Holds its interactor, a context and a view; it starts no requests on its own.
 */
public class ContextualPresenter implements ProfileProvider {

    public final ProfileHolder presenter;
    public Context context = null;
    public ContextualView view;

    /**
     * Constructor del presentador.
     *
     * @param presenter Instancia del interactor.
     * @param context Contexto de la aplicación.
     */
    public ContextualPresenter(ProfileHolder presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }
}
