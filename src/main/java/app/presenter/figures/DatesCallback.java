/*
 * Turns the department list from a figures request into the contents of two spinners on the
 * presenter's CifrasFragment. Both outcomes call releaseData first. Success then rebuilds the
 * fragment's two lists and binds them to adapters with selection listeners, while failure shows
 * the error with a retry. The view must be a CifrasPresenter whose own view is a CifrasFragment,
 * or the casts throw; the binding argument is not kept.
 */
package app.presenter.figures;

import android.widget.ArrayAdapter;

import app.callback.ResultCallback;
import app.data.settings.SettingsProvider;
import app.model.stats.Department;
import app.net.CodeName;
import app.presentation.cifras.CifrasPresenter;
import app.ui.fragment.CifrasEmptySelectListener;
import app.ui.fragment.CifrasSelectListener;

import java.util.ArrayList;
import java.util.List;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.fragment.CifrasFragment;

public class DatesCallback implements ResultCallback  {

    public final SettingsProvider view;

    public DatesCallback(FiguresBinding binding, SettingsProvider view) {
        this.view=view;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(final Object data) {
        List<Department> stats=(List<Department>)data;
        CifrasPresenter presenter = (CifrasPresenter) view;
        CifrasFragment fragment = (CifrasFragment) presenter.view;
        fragment.releaseData();
        // A null or empty list stops here, after releaseData, leaving both lists and both spinner
        // adapters as they were.
        if (stats != null && stats.size() > 0) {
            // Each department becomes a CodeName in a freshly created cifrasFechaList, which feeds
            // the date spinner.
            fragment.cifrasFechaList = new ArrayList<>();
            for (Department department : stats) {
                CodeName item = new CodeName();
                item.code = department.getCode();
                item.name = department.getName();
                fragment.cifrasFechaList.add(item);
            }
            // The department spinner gets only this one entry, with code "0": for three
            // departments the date spinner lists three items and the department spinner one.
            CodeName allDepartments = new CodeName();
            allDepartments.name = "Todos los departamentos";
            allDepartments.code = "0";
            // cifrasList is recreated too, so a reload shows the catch-all entry once.
            fragment.cifrasList = new ArrayList<>();
            fragment.cifrasList.add(allDepartments);
            // getContext returns null while the fragment is detached; the lists are then still
            // rebuilt, but neither spinner is touched.
            if (fragment.getContext() != null) {
                ArrayAdapter adapter = new ArrayAdapter<>(fragment.getContext(), R.layout.spinner_text_view, fragment.cifrasFechaList);
                adapter.setDropDownViewResource(R.layout.spinner_text_view_hightlight);
                fragment.m_spFechas.setAdapter(adapter);
                fragment.m_spFechas.setOnItemSelectedListener(new CifrasSelectListener(fragment));
            }
            // Same check for the department spinner, which gets a CifrasEmptySelectListener rather
            // than the CifrasSelectListener used for dates.
            if (fragment.getContext() != null) {
                ArrayAdapter adapter = new ArrayAdapter<>(fragment.getContext(), R.layout.spinner_text_view, fragment.cifrasList);
                adapter.setDropDownViewResource(R.layout.spinner_text_view_hightlight);
                fragment.m_spDepartamento.setAdapter(adapter);
                fragment.m_spDepartamento.setOnItemSelectedListener(new CifrasEmptySelectListener(fragment));
            }
        }
    }

    @Override
    public void onError(final Object data) {
        // data must be a Throwable; anything else throws ClassCastException before releaseData
        // runs.
        Throwable error=(Throwable)data;
        CifrasPresenter presenter = (CifrasPresenter) view;
        CifrasFragment fragment = (CifrasFragment) presenter.view;
        fragment.releaseData();
        // Retry re-runs loadCifras, which reloads this list.
        fragment.showResult(false,error,()->presenter.loadCifras());
    }
}
