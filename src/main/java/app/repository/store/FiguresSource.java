package app.repository.store;

import app.callback.ResultCallback;

/**
 * Source contract of the figures screen: results arrive through the callback.
 */
public interface FiguresSource {
    void getQuantities(ResultCallback callback, String date);
    void getDates(ResultCallback callback);
}
