package app.repository.store;

import android.content.Context;

import app.remote.place.PlaceRemoteSource;
import app.view.adapters.table.TableView;

/**
 * Builds the figures source by id, as VersionRepository does: 2 is the remote source, 3 the view
 * adapter; any other id returns null.
 */
public class FiguresRepository {

    public final Context context;

    public FiguresRepository(Context context) {
        this.context = context;
    }

    public FiguresSource create(int id) {
        FiguresSource result = null;
        switch (id) {
            case 2:
                result = new PlaceRemoteSource();
                break;
            case 3:
                result = new TableView(context);
                break;
            default:
                break;
        }
        return result;
    }
}
