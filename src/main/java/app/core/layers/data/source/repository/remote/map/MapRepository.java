package app.core.layers.data.source.repository.remote.map;

import android.content.Context;

import app.remote.notice.NoticeRemoteSource;
import app.source.contract.notice.MapSource;
import app.view.adapters.chart.ChartView;

/**
 * Gives the track screen's source by id, as VersionRepository does: 2 is the API, 3 the local no-op.
 */
public class MapRepository {

    public final Context context;

    public MapRepository(Context context) {
        this.context = context;
    }

    /**
     * Any other id returns null.
     */
    public MapSource getService(int id) {
        switch (id) {
            case 2:
                return new NoticeRemoteSource();
            case 3:
                return new ChartView(context);
            default:
                return null;
        }
    }
}
