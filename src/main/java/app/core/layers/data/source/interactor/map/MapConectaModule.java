/*
 * Wraps a MapRepository in the public final api field; the module implements AuthMarker and keeps
 * no other state.
 */
package app.core.layers.data.source.interactor.map;

import app.core.layers.data.source.config.MapConfig;
import app.core.layers.data.source.repository.remote.map.MapRepository;
import app.marker.auth.AuthMarker;

public class MapConectaModule implements AuthMarker {
    public final MapRepository api;

    public MapConectaModule(MapRepository maintenanceRepository, MapConfig config) {
        this.api = maintenanceRepository;
    }
}
