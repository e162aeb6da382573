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
import app.client.module.presentation.presenter.alerts.AlertsPresenter;
import app.ui.navigation.NavigationFragment;
import app.loading.LoadingDialogManager;
import app.dialog.DialogUtils;
import app.client.module.presentation.ui.dialog.error.ErrorInfo;
import app.client.module.presentation.view.alerts.AlertsFragmentRef;
import core.shared.module.data.source.local.store.alerts.AlertsRepository;
import app.presenter.alerts.AlertsBinding;
import app.model.alert.Alert;
import core.shared.module.domain.model.notification.NotificationData;
import app.data.stats.StatsHolder;

import ralvora.gob.pe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that lists the alerts
 */
public class AlertsFragment extends NavigationFragment implements AlertsFragmentRef, DataLoadView {

    @BindView(R.id.rvAlerts)
    public RecyclerView m_rvAlerts;

    @BindView(R.id.ly_no_alertas)
    public LinearLayout m_lyNoAlertas;

    public AlertsAdapter alertsInteractor;
    public AlertsPresenter alertsPresenter;
    public List<Alert> alerts = new ArrayList<>();

    public AlertsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_inicio, container, false);
        ButterKnife.bind(this, v);

        // The repository receives the application context taken from H(), not H() itself.
        AlertsBinding alertsBinding= new AlertsBinding(new AlertsRepository(H().getApplicationContext()));
       StatsHolder statsHolder = new StatsHolder(alertsBinding);

        alertsPresenter = new AlertsPresenter(statsHolder);
        // The view is attached before sendData() so that any results the presenter delivers can
        // reach this fragment.
        alertsPresenter.setView(this);
        // The loading dialog is shown before sendData() so it is already up while the presenter
        // works; releaseData() is what hides it again.
        loadData();

        alertsPresenter.sendData();

        // The alert dialog opens only when the arguments, their "dataNotification" entry and its
        // action are all non-null and the action equals "alert", ignoring case; otherwise nothing
        // is shown.
        Bundle arguments = this.g;
        if(arguments != null) {
            NotificationData notificationData = (NotificationData) arguments.getSerializable("dataNotification");
            if(notificationData != null && notificationData.getAction() != null &&
                    notificationData.getAction().equalsIgnoreCase("alert")) {
                DialogUtils.showContactDialog(H(), notificationData.getTitle(), notificationData.getBody(),
                        () -> navigateTo(H(), null));
            }
        }
        return v;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // RecyclerView setup is skipped entirely when H() returns null.
        if(H() != null) {
            m_rvAlerts.setHasFixedSize(true);
            m_rvAlerts.addItemDecoration(new ItemSpacingDecoration(H()));
            m_rvAlerts.setLayoutManager(new LinearLayoutManager(H()));
        }
    }

    @Override
    public void showResult(boolean success, Throwable t, ErrorInfo _errorInfo) {
        showErrorDialog(H(), success, t, _errorInfo);
    }


    @Override
    public void loadData() {
        // No dialog is shown when H() is null, but releaseData() still calls hide().
        if(H() == null) {
            return;
        }

        LoadingDialogManager.getInstance().show(H().G());
    }

    @Override
    public void releaseData() {
        LoadingDialogManager.getInstance().hide();
    }

}
