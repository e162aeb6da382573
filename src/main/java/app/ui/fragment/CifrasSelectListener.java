/*
 * Reacts to a department chosen in a spinner by storing its code on the fragment and asking the
 * figures repository for quantities for that department. The fragment, its presenter and the
 * presenter's interactor are reached through public fields. The department code must be written
 * before the request is built, because the request reads it back through the presenter's view.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.data.settings.SettingsHolder;
import app.presenter.figures.FiguresBinding;
import app.presenter.figures.FiguresCallback;
import app.net.CodeName;
import app.presentation.cifras.CifrasPresenter;

import ralvora.gob.pe.presentation.ui.fragment.CifrasFragment;

public class CifrasSelectListener implements AdapterView.OnItemSelectedListener {

    public final CifrasFragment fragment;

    public CifrasSelectListener(CifrasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item is cast to CodeName, so the spinner's adapter must hold CodeName
        // entries.
        CodeName item = (CodeName) parent.getSelectedItem();
        fragment.selectedDepartment = item.code;

        CifrasPresenter presenter = fragment.cifrasPresenter;
        // loadData is called on the view before the request starts, so it runs even when the
        // request later fails.
        presenter.view.loadData();
        SettingsHolder interactor = presenter.interactor;
        String department = ((CifrasFragment) presenter.view).selectedDepartment;
        FiguresBinding figures = (FiguresBinding) interactor.settingsSource;
        // FiguresCallback gets both the binding and the presenter, so the result can be delivered
        // back through them.
        figures.repository.create(2).getQuantities(new FiguresCallback(figures, presenter), department);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        /*
         * Do nothing.
         */
    }
}
