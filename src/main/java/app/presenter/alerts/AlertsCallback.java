/*
 * Fills the alerts screen after the alerts request returns. Both outcomes cast the provider to
 * AlertsPresenter and call releaseData on its view first. Success then treats that view as an
 * AlertsFragment: it stores the list, hides the no-alerts layout, shows the recycler and attaches
 * a fresh adapter. Failure shows the error through showResult, with a retry that calls sendAlert
 * again.
 */
package app.presenter.alerts;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.ResultCallback;
import app.data.stats.StatsProvider;
import app.presentation.alerts.AlertsPresenter;
import app.ui.adapter.AlertsAdapter;

import java.util.List;

import ralvora.gob.pe.presentation.ui.fragment.AlertsFragment;

public class AlertsCallback implements ResultCallback {

    public final StatsProvider view;

    /**
     * The binding is not stored; only the provider is kept.
     */
    public AlertsCallback(AlertsBinding binding, StatsProvider view) {
        this.view=view;
    }

    /**
     * A null or empty list shows the no-alerts layout.
     */
    @Override
    public void onSuccess(final Object data) {
        List list=(List)data;
        AlertsPresenter presenter=(AlertsPresenter)view;
        presenter.view.releaseData();
        // presenter.view must be an AlertsFragment; any other AlertsView implementation throws
        // ClassCastException.
        AlertsFragment fragment=(AlertsFragment)presenter.view;
        if (list != null && list.size() > 0) {
            // Without a context, the list is neither stored nor displayed.
            if (fragment.getContext() != null) {
                fragment.alerts = list;
                if (list.size() > 0) {
                    fragment.m_lyNoAlertas.setVisibility(View.GONE);
                    fragment.m_rvAlerts.setVisibility(View.VISIBLE);
                } else {
                    fragment.m_lyNoAlertas.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on each success, replacing any previous one.
                fragment.alertsAdapter = new AlertsAdapter(fragment.alerts, fragment);
                // A vertical layout manager is set alongside each new adapter, using the
                // fragment's context checked above.
                LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                fragment.m_rvAlerts.setLayoutManager(manager);
                fragment.m_rvAlerts.setAdapter(fragment.alertsAdapter);
            }
        } else {
            fragment.m_lyNoAlertas.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(final Object data) {
        // data must be a Throwable, or the cast throws.
        Throwable error=(Throwable)data;
        AlertsPresenter presenter=(AlertsPresenter)view;
        presenter.view.releaseData();
        presenter.view.showResult(true,error,()->presenter.sendAlert());
    }
}
