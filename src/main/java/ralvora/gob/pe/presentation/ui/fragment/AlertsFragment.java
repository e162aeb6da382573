/*
 * Shows the alert list screen: onCreateView inflates the layout, binds the views, then builds a
 * repository, binding, holder and presenter chain and starts the alert request with this fragment
 * attached as the presenter's view. If the fragment's arguments carry a NotificationData whose
 * action is "alert" in any letter case, a contact dialog opens that leads to the recommendations
 * screen. onViewCreated then configures the RecyclerView bound earlier. loadData and releaseData
 * show and hide the shared LoadingDialogManager dialog, and showResult passes outcomes to the
 * inherited error dialog.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.adapter.AlertsAdapter;
import app.ui.adapter.DataLoadView;
import app.ui.recycler.ItemSpacingDecoration;
import app.presentation.alerts.AlertsPresenter;
import app.ui.navigation.NavigationFragment;
import app.loading.LoadingDialogManager;
import app.dialog.DialogUtils;
import app.dialog.ErrorInfo;
import app.view.alerts.AlertsView;
import app.repository.alerts.AlertsRepository;
import app.presenter.alerts.AlertsBinding;
import app.model.alert.Alert;
import core.app.layers.domain.model.notification.NotificationData;
import app.data.stats.StatsHolder;

import ralvora.gob.pe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that lists the alerts
 */
public class AlertsFragment extends NavigationFragment implements AlertsView, DataLoadView {

    /**
     * Assigned by ButterKnife.bind in onCreateView, so it is null until then; onViewCreated relies
     * on that order.
     */
    @BindView(R.id.rvAlerts)
    public RecyclerView m_rvAlerts;

    @BindView(R.id.ly_no_alertas)
    public LinearLayout m_lyNoAlertas;

    public AlertsAdapter alertsAdapter;
    public AlertsPresenter alertsPresenter;
    public List<Alert> alerts = new ArrayList<>();

    public AlertsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_inicio, container, false);
        // Must run before any use of the bound fields; a missing required view makes it throw.
        ButterKnife.bind(this, v);

        // The repository receives the activity's application context, not the activity itself.
        AlertsBinding alertsBinding= new AlertsBinding(new AlertsRepository(getActivity().getApplicationContext()));
       StatsHolder statsHolder = new StatsHolder(alertsBinding);

        // The holder wraps the binding, which wraps the repository; the presenter sees only the
        // holder.
        alertsPresenter = new AlertsPresenter(statsHolder);
        // The view is attached before sendAlert() so that any results the presenter delivers can
        // reach this fragment.
        alertsPresenter.view = this;
        // sendAlert() shows the loading dialog while the presenter works; releaseData() hides it.
        alertsPresenter.sendAlert();

        // Arguments are null when the fragment was created without a bundle, and then no dialog is
        // shown.
        Bundle arguments = getArguments();
        if(arguments != null) {
            NotificationData notificationData = (NotificationData) arguments.getSerializable("dataNotification");
            // Checking data and action for null first keeps equalsIgnoreCase from being called on
            // null, so "ALERT" and "alert" both match.
            if(notificationData != null && notificationData.getAction() != null &&
                    notificationData.getAction().equalsIgnoreCase("alert")) {
                // getActivity() inside the lambda is evaluated when the dialog callback runs, not
                // when the dialog is created.
                DialogUtils.showContactDialog(getActivity(), notificationData.getTitle(), notificationData.getBody(),
                        () -> openRecommendations(getActivity(), null));
            }
        }
        return v;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // RecyclerView setup is skipped entirely when getActivity() returns null.
        if(getActivity() != null) {
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip a full relayout.
            m_rvAlerts.setHasFixedSize(true);
            m_rvAlerts.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            m_rvAlerts.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    @Override
    public void showResult(boolean success, Throwable t, ErrorInfo _errorInfo) {
        // The success flag, throwable and error info are forwarded unchanged.
        showErrorDialog(getActivity(), success, t, _errorInfo);
    }


    @Override
    public void loadData() {
        // No dialog is shown when getActivity() is null, but releaseData() still calls hide().
        if(getActivity() == null) {
            return;
        }

        // The singleton attaches the dialog through the activity's support fragment manager.
        LoadingDialogManager.getInstance().show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void releaseData() {
        // Hides whatever dialog the same singleton instance last showed.
        LoadingDialogManager.getInstance().hide();
    }

}
