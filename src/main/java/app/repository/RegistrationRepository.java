package app.repository;

import android.content.Context;

import app.remote.sync.SyncRemoteSource;
import app.view.adapters.SummaryView;

/**
 * Builds the registration source by id, as VersionRepository does: 2 is the remote source, 3 the
 * view adapter; any other id returns null.
 */
public class RegistrationRepository {

    public final Context context;

    public RegistrationRepository(Context context) {
        this.context = context;
    }

    public RegistrationSource create(int id) {
        RegistrationSource result = null;
        switch (id) {
            case 2:
                result = new SyncRemoteSource();
                break;
            case 3:
                result = new SummaryView(context);
                break;
            default:
                break;
        }
        return result;
    }
}
