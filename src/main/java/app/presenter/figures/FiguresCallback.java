/*
 * Shows one CovidStats result on the presenter's CifrasFragment. After releaseData, seven counters
 * are each formatted with DialogUtils.formatNumber and written to their TextViews, and the
 * lethality percentage goes to a separate view. On failure it calls releaseData and shows the
 * error with a retry. The binding argument is ignored, and view must be a CifrasPresenter whose
 * own view is a CifrasFragment.
 */
package app.presenter.figures;

import app.callback.ResultCallback;
import app.data.settings.SettingsProvider;
import app.model.stats.CovidStats;
import app.presentation.cifras.CifrasPresenter;
import app.dialog.DialogUtils;

import ralvora.gob.pe.presentation.ui.fragment.CifrasFragment;

public class FiguresCallback implements ResultCallback {


    public final SettingsProvider view;

    public FiguresCallback(FiguresBinding binding, SettingsProvider view) {
    this.view=view;
    }

    @Override
    public void onSuccess(final Object data) {
        CovidStats stats=(CovidStats)data;
        CifrasPresenter presenter = (CifrasPresenter) view;
        CifrasFragment fragment = (CifrasFragment) presenter.view;
        fragment.releaseData();
        // A null result leaves every TextView with its previous text; only releaseData has run.
        if (stats != null) {
            // Prefixing "" turns the formatNumber result into a String for setText.
            fragment.m_tvTitleCasosPositivos.setText("" + DialogUtils.formatNumber(stats.getTotalConfirmed()));
            fragment.m_tvTitleNuevosPositivos.setText("" + DialogUtils.formatNumber(stats.getNewConfirmed()));
            fragment.m_tvTitleMuestrasProcesadas.setText("" + DialogUtils.formatNumber(stats.getTotalTested()));
            fragment.m_tvTitleRecuperados.setText("" + DialogUtils.formatNumber(stats.getTotalRecovered()));
            fragment.m_tvTitlePersonasHospitalizadas.setText("" + DialogUtils.formatNumber(stats.getTotalHospitalized()));
            fragment.m_tvTitlePersonasUCI.setText("" + DialogUtils.formatNumber(stats.getTotalUci()));
            fragment.m_tvTitleFallecidos.setText("" + DialogUtils.formatNumber(stats.getTotalDeaths()));
            // The lethality value is shown raw, without formatNumber, followed by the label.
            fragment.m_tvPorcLetalidad.setText("" + stats.getPorLetality() + "% Letalidad");
        }
    }

    @Override
    public void onError(final Object data) {
        // data must be a Throwable, or the cast throws ClassCastException before releaseData runs.
        Throwable value=(Throwable)data;
        CifrasPresenter presenter = (CifrasPresenter) view;
        CifrasFragment fragment = (CifrasFragment) presenter.view;
        fragment.releaseData();
        // Retry re-runs loadCifrasByCode, which reloads these figures.
        fragment.showResult(false,value,()->presenter.loadCifrasByCode());
    }
}
