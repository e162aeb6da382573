package app.presenter.figures;

import app.marker.report.ReportMarker;
import app.repository.store.StoreHolder;

public class FiguresBinding implements ReportMarker {
    // Repositories here
    public final StoreHolder repository;

    /**
     * Holds a StoreHolder; the figure presenters receive this binding but keep only their view.
     */
    public FiguresBinding(StoreHolder repository) {
        this.repository = repository;
    }
}
