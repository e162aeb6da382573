package app.presentation.registration;

import app.dialog.ErrorInfo;

/**
 * Retry hook for the error dialog: refreshing resends the location report, and the form check runs
 * again before anything is sent.
 */
public class DeathReportRetry implements ErrorInfo {

    public final DeathReportPresenter presenter;

    /**
     * Constructor del delegador.
     *
     * @param presenter Instancia del Presenter que maneja la lógica de reporte de ubicación.
     */
    public DeathReportRetry(DeathReportPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Método llamado para refrescar la acción de envío de reporte de ubicación.
     * En este caso, invoca el método sendDeathReport() del Presenter.
     */
    @Override
    public void execute() {
        // Envía nuevamente el reporte de ubicación a través del presenter.
        presenter.sendDeathReport();
    }
}
