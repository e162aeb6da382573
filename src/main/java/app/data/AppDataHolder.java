/*
 * Wraps a ModelMarker in a public final field fixed at construction.
 */
package app.data;

import app.callback.ModelMarker;

public class AppDataHolder {
    public final ModelMarker dataSource;

    public AppDataHolder(ModelMarker dataSource) {
        this.dataSource = dataSource;
    }
}
