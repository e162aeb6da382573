/*
 * Handles the result of a marks-version check. It stores the server's version in private shared
 * preferences. When an update is required, it saves the received marks locally and shows them;
 * otherwise it loads the stored marks and shows those. The view must be a MapConectaPresenter
 * whose view is a MapConectaFragment, or the casts throw.
 */
package app.core.layers.data.source.interactor.map;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import app.local.mark.MarkRepository;
import app.callback.ResultCallback;
import app.data.profile.ProfileProvider;
import app.model.sensor.Mark;
import app.model.sensor.VersionInfo;
import ralvora.gob.pe.presentation.ui.fragment.MapConectaFragment;
import app.presentation.context.MapConectaPresenter;

public class MarksVersionCallback implements ResultCallback {

    public final ProfileProvider view;

    public MarksVersionCallback(MapConectaModule module, ProfileProvider view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object object) {
        VersionInfo versionInfo = (VersionInfo) object;
        // The presenter supplies both the Android context used for preferences and the repository,
        // and the view used for loading and markers.
        MapConectaPresenter presenter = (MapConectaPresenter) this.view;
        Context context = presenter.context;
        String currentVersion = versionInfo.getCurrentVersion();
        // The received version is saved before any marks are stored; a failed insert below
        // removes it again.
        SharedPreferences.Editor editor = context.getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).edit();
        editor.putString("pakipe.custom.data.token.v.marks", currentVersion);
        editor.apply();
        if (versionInfo.isRequiresUpdate()) {
            // When an update is required but no marks arrive, nothing is stored or shown; only the
            // final hideLoading below runs.
            if (versionInfo.getMarks() != null) {
                List<Mark> marks = versionInfo.getMarks();
                presenter.view.showLoading();
                MarkRepository repository = new MarkRepository(presenter.context);
                try {
                    // get() blocks until the save task finishes, so a failure inside the task
                    // reaches the catch below.
                    repository.new MarkSaveTask().execute(new List[]{marks}).get();
                } catch (Exception e) {
                    // a failed save still shows the received marks, and the next check asks again
                    editor.remove("pakipe.custom.data.token.v.marks").apply();
                }
                presenter.view.hideLoading();
                ((MapConectaFragment) presenter.view).showMarkers(marks);
            }
        } else {
            presenter.view.showLoading();
            MarkRepository repository = new MarkRepository(presenter.context);
            List<Mark> load;
            try {
                // Loads the previously stored marks, again waiting for the task's result.
                load = (List<Mark>) repository.new MarkLoadTask().execute(new Void[0]).get();
            } catch (Exception e) {
                // A failed load yields an empty list, so showMarkers receives no markers rather
                // than null.
                load = new ArrayList<>();
            }
            presenter.view.hideLoading();
            ((MapConectaFragment) presenter.view).showMarkers(load);
        }
        // Runs on every path, including the null-marks case where no loading indicator was shown.
        presenter.view.hideLoading();
    }

    /**
     * A failed check only hides the loading indicator; no markers or message are shown.
     */
    @Override
    public void onError(Object object) {
        ((MapConectaPresenter) this.view).view.hideLoading();
    }
}
