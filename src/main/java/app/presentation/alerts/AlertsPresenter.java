package app.presentation.alerts;

import androidx.fragment.app.Fragment;

import app.data.stats.StatsHolder;
import app.data.stats.StatsProvider;
import app.core.layers.domain.model.filter.NewsFilter;
import app.presenter.alerts.AlertsBinding;
import app.presenter.alerts.AlertsCallback;
import app.remote.feed.FeedFetcher;
import app.util.LocationPreferences;
import app.view.alerts.AlertsView;

import ralvora.gob.pe.presentation.ui.fragment.AlertsFragment;

/**
 * Requests the alerts for this device; view must be an AlertsFragment or the casts in sendAlert
 * fail.
 */
public class AlertsPresenter implements StatsProvider {
    public final StatsHolder useCase;
    public AlertsView view;

    public AlertsPresenter(StatsHolder useCase) {
        this.useCase = useCase;
    }

    /**
     * Envía una solicitud para cargar las alertas.
     * Arma la solicitud con el identificador del dispositivo y la envía a la capa de datos.
     */
    public void sendAlert() {
        // Notifica a la vista que se están cargando los datos (por ejemplo, mostrar un loader).
        view.loadData();

        Fragment fragment = (AlertsFragment) view;

        // Construye la solicitud con el identificador del dispositivo.
        NewsFilter request = new NewsFilter();
        // The device id is read from location preferences under this fixed key.
        request.setDeviceId(LocationPreferences.getValue(fragment.getActivity(), "pakipe.custom.data.generate.uuid"));

        // Obtiene las alertas y entrega el resultado al presenter.
        AlertsBinding binding = (AlertsBinding) useCase.statsSource;
        // The interactor's repository must be an AlertsBinding for this cast to succeed.
        new FeedFetcher().getNews(new AlertsCallback(binding, this), request);
    }
}
