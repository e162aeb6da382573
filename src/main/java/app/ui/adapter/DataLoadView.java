package app.ui.adapter;

/**
 * The listener AlertsAdapter keeps: the alerts screen that shows the list.
 */
public interface DataLoadView {
}
