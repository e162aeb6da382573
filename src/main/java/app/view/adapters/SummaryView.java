package app.view.adapters;

import android.content.Context;

import app.callback.ResultCallback;
import app.model.profile.Profile;
import app.repository.AppCallback;

/**
 * The constructor ignores the context, and neither bind method calls its callback.
 */
public class SummaryView implements AppCallback {


    public SummaryView(Context context) {
    }

    @Override
    public void syncItem(final Profile profile, final ResultCallback callback) {

    }

    @Override
    public void syncAll(final ResultCallback callback) {

    }
}
