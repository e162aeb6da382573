package app.presentation.registration;

import app.data.news.NewsHolder;
import app.data.news.NewsProvider;
import app.model.profile.Profile;
import app.model.incident.IncidentReport;
import app.core.layers.data.source.interactor.report.RegisterModule;
import app.core.layers.data.source.interactor.report.RegisterResponseCallback;
import app.remote.detail.DetailFetcher;
import app.view.registration.DeathReportView;

/**
 * Sends an incident with the device's position, phone and line reference; an invalid form sends
 * nothing and shows no loader.
 */
public class DeathReportPresenter implements NewsProvider {

    public final NewsHolder interactor;
    public DeathReportView view;

    /**
     * Constructor de la clase.
     *
     * @param interactor Interactor del caso de uso que contiene la lógica para registrar el incidente.
     */
    public DeathReportPresenter(NewsHolder interactor) {
        this.interactor = interactor;
    }

    /**
     * Envia el reporte de ubicación si el formulario es válido.
     */
    public void sendDeathReport() {
        // Verifica si los campos del formulario son válidos
        if (view.validateForm()) {
            // Muestra un indicador de carga en la vista
            view.showLoading();

            // Construye el objeto incidente con los datos ingresados en la vista
            IncidentReport incidente = new IncidentReport();
            incidente.setDeviceId(view.getUuid());
            incidente.setLatitude(view.getLatitude());
            incidente.setLongitude(view.getLongitude());
            // Here the phone number comes from the view, while the symptom report takes it from
            // the profile.
            incidente.setPhoneNumber(view.getPhoneNumber());
            incidente.setLineReference(view.getAddress());

            // Si el perfil de usuario no es nulo, se agregan sus datos al incidente
            if (view.getProfile() != null) {
                Profile profile = view.getProfile();
                incidente.setIdentityDocumentType(profile.getIdentityDocumentType());
                incidente.setIdentityDocumentNumber(profile.getIdentityDocumentNumber());
            }

            // Registra el incidente y entrega el resultado al presenter
            RegisterModule module = (RegisterModule) interactor.newsSource;
            // The interactor's repository must be a RegisterModule for this cast to succeed.
            new DetailFetcher().registerDeath(incidente, new RegisterResponseCallback(module, this));
        }
    }
}
