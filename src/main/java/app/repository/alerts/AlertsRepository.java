package app.repository.alerts;

import android.content.Context;

/**
 * The repository AlertsBinding keeps for the alerts screen.
 */
public class AlertsRepository {

    public final Context context;

    public AlertsRepository(Context context) {
        this.context = context;
    }
}
