package app.repository;

import android.content.Context;

import app.remote.sync.SyncRemoteSource;
import app.view.adapters.SummaryView;

/**
 * Builds the registration source by id, as VersionRepository does: 2 is the remote source, 3 the
 * view adapter; any other id returns null.
 */
public class Repository {

    public final Context context;

    public Repository(Context context) {
        this.context = context;
    }

    public AppCallback create(int id) {
        AppCallback result = null;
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
