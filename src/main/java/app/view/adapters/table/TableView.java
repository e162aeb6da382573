/*
 * FiguresSource that ignores its Context; getDates and getQuantities have empty bodies, so no
 * result or error ever reaches the callback.
 */
package app.view.adapters.table;

import android.content.Context;

import app.callback.ResultCallback;
import app.repository.store.FiguresSource;

public class TableView implements FiguresSource {

    public TableView(final Context context) {
    }

    @Override
    public void getDates(final ResultCallback callback) {

    }

    @Override
    public void getQuantities(final ResultCallback callback, final String date) {

    }
}
