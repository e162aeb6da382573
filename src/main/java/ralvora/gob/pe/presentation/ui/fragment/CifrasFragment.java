/*
 * Shows the figures screen: onCreateView inflates the layout, binds the views, and, when the
 * layout has a title view, shows a fixed title and hides the back button. It then builds a
 * repository, binding, settings holder and presenter chain, attaches this fragment as the
 * presenter's view and calls loadCifras. loadData and releaseData show and hide the shared
 * LoadingDialogManager dialog around the presenter's work. showResult hands outcomes to the
 * inherited error dialog.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.presentation.cifras.CifrasPresenter;
import app.ui.navigation.NavigationFragment;
import app.net.CodeName;
import app.loading.LoadingDialogManager;
import app.dialog.ErrorInfo;
import app.view.cifras.CifrasView;
import app.repository.store.FiguresRepository;
import app.presenter.figures.FiguresBinding;
import app.data.settings.SettingsHolder;

import ralvora.gob.pe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cifras fragment
 */
public class CifrasFragment extends NavigationFragment implements CifrasView {
    /**
     * Bound as an optional view, so it is null when the layout has no such id.
     */
    @BindView(R.id.btn_back)
    public ImageView m_btnBack;

    /**
     * Bound from a raw findViewById result, which is why onCreateView checks it for null.
     */
    @BindView(R.id.lblNavTitle)
    public TextView m_lblNavTitle;

    @BindView(R.id.sp_fechas)
    public Spinner m_spFechas;

    @BindView(R.id.sp_departamentos)
    public Spinner m_spDepartamento;

    @BindView(R.id.tv_title_casos_positivos)
    public TextView m_tvTitleCasosPositivos;

    @BindView(R.id.tv_title_muestras_procesadas)
    public TextView m_tvTitleMuestrasProcesadas;

    @BindView(R.id.tv_title_recuperados)
    public TextView m_tvTitleRecuperados;

    @BindView(R.id.tv_title_personas_hospitalizadas)
    public TextView m_tvTitlePersonasHospitalizadas;

    @BindView(R.id.tv_title_personas_uci)
    public TextView m_tvTitlePersonasUCI;

    @BindView(R.id.tv_title_fallecidos)
    public TextView m_tvTitleFallecidos;

    @BindView(R.id.tv_title_nuevos_positivos)
    public TextView m_tvTitleNuevosPositivos;

    @BindView(R.id.tv_porc_latalidad)
    public TextView m_tvPorcLetalidad;

    public CifrasPresenter cifrasPresenter;
    public String selectedDepartment = "0";
    public List<CodeName> cifrasList = new ArrayList<>();
    public List<CodeName> cifrasFechaList = new ArrayList<>();

    public CifrasFragment() {

    }

    /**
     * Only delegates to the superclass; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cifras2, container, false);
        // Binding has to come first, because the title check and the presenter's results use these
        // fields.
        ButterKnife.bind(this, v);

        // The back button is hidden only when the title view exists, and the title text is a fixed
        // string rather than a resource.
        if (m_lblNavTitle != null) {
            m_lblNavTitle.setVisibility(View.VISIBLE);
            m_lblNavTitle.setText("Cifras en Perú");
            m_btnBack.setVisibility(View.GONE);
        }

        // FiguresRepository receives the activity itself, whereas AlertsFragment passes an application context
        // to its repository.
        FiguresBinding figuresBinding = new FiguresBinding(new FiguresRepository(getActivity()));
        // Despite its variable name, this is a SettingsHolder wrapping the figures binding, and it
        // is the only dependency the presenter receives.
        SettingsHolder eventStatsHolder = new SettingsHolder(figuresBinding);
        cifrasPresenter = new CifrasPresenter(eventStatsHolder);
        cifrasPresenter.view = this;
        // The view is attached first so results reach this fragment. loadCifras() shows the
        // loading dialog and releaseData() hides it again.
        cifrasPresenter.loadCifras();

        return v;
    }

    @Override
    public void showResult(boolean success, Throwable t, ErrorInfo _errorInfo) {
        // The three values are forwarded unchanged, so any error display is decided by
        // showErrorDialog.
        showErrorDialog(getActivity(), success, t, _errorInfo);
    }

    @Override
    public void loadData() {
        // Shows nothing when getActivity() is null. hide() in releaseData() has no such
        // check.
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
