package app.presentation.symptoms;

import app.data.location.LocationHolder;
import app.data.location.LocationProvider;
import app.model.profile.Profile;
import app.model.symptom.SymptomReport;
import app.core.layers.data.source.interactor.symptoms.ActionModule;
import app.core.layers.data.source.interactor.symptoms.ActionResponseCallback;
import app.remote.route.RouteFetcher;
import app.view.symptoms.SymptomsView;

/**
 * Sends a symptom report; no form check runs first, so the view's current values are sent as they
 * are.
 */
public class SymptomsPresenter implements LocationProvider {

    public final LocationHolder interactor;
    public SymptomsView view;

    /**
     * Constructor del presentador.
     *
     * @param interactor Instancia del interactor que se encarga de registrar los síntomas.
     */
    public SymptomsPresenter(LocationHolder interactor) {
        this.interactor = interactor;
    }

    /**
     * Método principal que orquesta el envío de los síntomas.
     * Este método se encarga de preparar la vista, construir el reporte a partir de los datos obtenidos,
     * y enviarlo para su registro.
     */
    public void sendSymptoms() {
        // Muestra un indicador de carga en la vista.
        view.showLoading();

        // Construcción del objeto SymptomReport con los datos actuales de la vista.
        SymptomReport report = new SymptomReport();

        // Se asigna el identificador del dispositivo desde la vista.
        report.setDeviceId(view.getUuid());

        // Se asignan las coordenadas de ubicación al objeto.
        report.setLatitude(view.getLatitude());
        report.setLongitude(view.getLongitude());

        // Se asigna el tipo de síntoma.
        report.setTypeSymptom(view.getSelectedSymptomLevel());

        // Se asignan los síntomas reportados por el usuario desde la vista.
        report.setSymptoms(view.getSymptoms());

        // Si el perfil del usuario está disponible (no es null),
        // se extraen y asignan algunos datos personales al reporte.
        if (view.getProfile() != null) {
            Profile profile = view.getProfile();
            // The phone number is included only when a profile exists; the view is never asked for
            // one.
            report.setPhoneNumber(profile.getPhoneNumber());
            report.setIdentityDocumentType(profile.getIdentityDocumentType());
            report.setIdentityDocumentNumber(profile.getIdentityDocumentNumber());
        }

        // Finalmente, se registran los síntomas.
        // El resultado se entrega al propio presentador (this).
        ActionModule module = (ActionModule) interactor.locationSource;
        // The interactor's repository must be an ActionModule for this cast to succeed.
        new RouteFetcher().registerHealth(report, new ActionResponseCallback(module, this));
    }
}
