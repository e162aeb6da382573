package app.presentation.place;

import android.util.Log;

import app.data.configholder.ConfigHolder;
import app.data.configholder.ConfigProvider;
import app.core.layers.data.source.interactor.terms.TermsModule;
import app.core.layers.data.source.interactor.terms.TermsResponseCallback;
import app.remote.lookup.LookupFetcher;
import app.view.place.TermsView;

/**
 * Loads the terms and conditions for the place the view currently holds.
 */
public class TermsPresenter implements ConfigProvider {

    public final ConfigHolder interactor;
    public TermsView view;

    /**
     * Constructor del presentador.
     *
     * @param interactor Instancia del interactor que se encarga de obtener los términos y condiciones.
     */
    public TermsPresenter(ConfigHolder interactor) {
        this.interactor = interactor;
    }

    /**
     * Método que inicia la carga de los términos y condiciones.
     * Se encarga de mostrar el estado de carga, registrar el lugar en logs,
     * y solicitar los términos para ese lugar.
     */
    public void loadTermsAndConditions() {
        // Muestra un indicador de carga en la vista.
        view.showLoading();

        // Log para registrar en consola el lugar que se está intentando consultar.
        Log.e("PlacePresenter", "getTerminosCondiciones: " + view.getTermsType());

        // The place is read from the view a second time; this value, not the one logged, is what
        // gets sent.
        String place = view.getTermsType();

        // Solicita los términos del lugar obtenido de la vista;
        // el resultado se entrega al presentador (this).
        TermsModule module = (TermsModule) interactor.configSource;
        // The interactor's repository must be a TermsModule for this cast to succeed.
        new LookupFetcher().getTerms(new TermsResponseCallback(module, this), place);
    }
}
