package app.presenter.figures;

import app.marker.report.ReportMarker;
import app.repository.store.FiguresRepository;

public class FiguresBinding implements ReportMarker {
    public final FiguresRepository repository;

    /**
     * Holds a FiguresRepository; the figure callbacks receive this binding but keep only their view.
     */
    public FiguresBinding(FiguresRepository repository) {
        this.repository = repository;
    }
}
