package app.presenter.alerts;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.ResultCallback;
import app.data.stats.StatsProvider;
import app.ui.adapter.AlertsAdapter;

import java.util.List;

import ralvora.gob.pe.presentation.ui.fragment.AlertsFragment;

public class AlertsPresenter implements ResultCallback {

    public final StatsProvider view;

    public AlertsPresenter(AlertsBinding binding, StatsProvider view) {
        this.view=view;
    }

    /**
     * A null or empty list shows the no-alerts layout.
     */
    @Override
    public void onSuccess(final Object data) {
        List list=(List)data;
        app.presentation.alerts.AlertsPresenter presenter=(app.presentation.alerts.AlertsPresenter)view;
        ((AlertsFragment)presenter.view).releaseData();
        AlertsFragment fragment=(AlertsFragment)presenter.view;
        if (list != null && list.size() > 0) {
            // Without a context, the list is neither stored nor displayed.
            if (fragment.getContext() != null) {
                fragment.alerts = list;
                if (list.size() > 0) {
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    fragment.m_lyNoAlertas.setVisibility(8);
                    fragment.m_rvAlerts.setVisibility(0);
                } else {
                    fragment.m_lyNoAlertas.setVisibility(0);
                }
                // A new adapter is built on each success, replacing any previous one.
                fragment.alertsInteractor = new AlertsAdapter(fragment.alerts, fragment);
                LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
                // 1 is LinearLayoutManager.VERTICAL.
                manager.setOrientation(1);
                fragment.m_rvAlerts.setLayoutManager(manager);
                fragment.m_rvAlerts.setAdapter(fragment.alertsInteractor);
            }
        } else {
            fragment.m_lyNoAlertas.setVisibility(0);
        }
    }

    @Override
    public void onError(final Object data) {
        Throwable error=(Throwable)data;
        app.presentation.alerts.AlertsPresenter presenter=(app.presentation.alerts.AlertsPresenter)view;
        ((AlertsFragment)presenter.view).releaseData();
        ((AlertsFragment)presenter.view).showResult(true,error,()->presenter.sendAlert());
    }
}
