package app.view.adapters.table;

import android.content.Context;

import app.callback.ResultCallback;
import app.repository.store.StoreCallback;

/**
 * The constructor ignores the context, and both bind methods are empty, so the callback never
 * runs.
 */
public class TableView implements StoreCallback {

    public TableView(final Context context) {
    }

    @Override
    public void fetchPlaces(final ResultCallback callback) {

    }

    @Override
    public void fetchPlace(final ResultCallback callback, final String title) {

    }
}
