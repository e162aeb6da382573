package app.presentation.context;

import android.content.Context;

import app.data.profile.ProfileHolder;
import app.data.profile.ProfileProvider;
import app.view.context.MapConectaView;

/**
 * Holds its interactor, a context and a view; it starts no requests on its own.
 */
public class MapConectaPresenter implements ProfileProvider {

    public final ProfileHolder interactor;
    public Context context = null;
    public MapConectaView view;

    /**
     * Constructor del presentador.
     *
     * @param interactor Instancia del interactor.
     * @param context Contexto de la aplicación.
     */
    public MapConectaPresenter(ProfileHolder interactor, Context context) {
        this.interactor = interactor;
        this.context = context;
    }
}
