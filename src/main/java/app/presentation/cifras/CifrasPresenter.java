package app.presentation.cifras;

import app.data.settings.SettingsHolder;
import app.data.settings.SettingsProvider;
import app.presenter.figures.DatesCallback;
import app.presenter.figures.FiguresBinding;
import app.presenter.figures.FiguresCallback;
import app.view.cifras.CifrasView;

import ralvora.gob.pe.presentation.ui.fragment.CifrasFragment;

/**
 * Loads the department list and the figures of one department, both through the same repository
 * and source id 2.
 */
public class CifrasPresenter implements SettingsProvider {

    public final SettingsHolder interactor;
    public CifrasView view;

    /**
     * Constructor del presenter.
     *
     * @param interactor Instancia del caso de uso que interactúa con la capa de datos.
     */
    public CifrasPresenter(SettingsHolder interactor) {
        this.interactor = interactor;
    }

    /**
     * Carga la lista de cifras (departamentos).
     * Este método inicia la carga de datos a través del caso de uso.
     */
    public void loadCifras() {
        // Notifica a la vista que se están cargando los datos.
        view.loadData();

        // Obtiene la lista de departamentos.
        FiguresBinding figures = (FiguresBinding) interactor.settingsSource;
        // The interactor's source must be a FiguresBinding; the department list goes to
        // DatesCallback, not FiguresCallback.
        figures.repository.create(2).getDates(new DatesCallback(figures, this));
    }

    /**
     * Carga las cifras (figuras) correspondientes a un departamento seleccionado.
     * Este método inicia la carga de datos filtrados por región a través del caso de uso.
     */
    public void loadCifrasByCode() {
        // Notifica a la vista que se están cargando los datos.
        view.loadData();

        // Read when the call runs, so the figures match whatever department the fragment holds at
        // that moment.
        String department = ((CifrasFragment) view).selectedDepartment;

        // Obtiene las figuras del departamento seleccionado.
        FiguresBinding figures = (FiguresBinding) interactor.settingsSource;
        figures.repository.create(2).getQuantities(new FiguresCallback(figures, this), department);
    }
}
