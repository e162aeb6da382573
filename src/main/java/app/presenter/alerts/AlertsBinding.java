/*
 * Implements SyncMarker and only stores the AlertsRepository it is given, in a public final field.
 */
package app.presenter.alerts;

import app.marker.sync.SyncMarker;
import app.repository.alerts.AlertsRepository;

public class AlertsBinding implements SyncMarker {
    public final AlertsRepository presenter;

    public AlertsBinding(AlertsRepository presenter) {
        this.presenter = presenter;
    }
}
