package app.core.layers.data.source.interactor.user;

import app.net.callbacks.VersionRepository;
import app.marker.location.LocationMarker;

/**
 * Holds the version repository as api and nothing else.
 */
public class UserUpdateModule implements LocationMarker {
    public final VersionRepository api;

    public UserUpdateModule(VersionRepository versionRepository) {
        this.api = versionRepository;
    }
}
