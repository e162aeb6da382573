package app.core.layers.data.source.interactor.map;

import app.core.layers.data.source.config.MapConfig;
import app.core.layers.data.source.repository.remote.map.MapRepository;
import app.core.layers.domain.interactor.map.MapInteractor;

public class MapConectaModule implements MapInteractor {
    public final MapRepository api;

    /**
     * Only the repository is kept. The config argument is not retained.
     */
    public MapConectaModule(MapRepository maintenanceRepository, MapConfig config) {
        this.api = maintenanceRepository;
    }
}
