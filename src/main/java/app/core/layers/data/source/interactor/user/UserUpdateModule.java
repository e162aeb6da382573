package app.core.layers.data.source.interactor.user;

import app.net.callbacks.CallbackFactory;
import app.marker.location.LocationMarker;

/**
 * Holds the callback factory as api and nothing else.
 */
public class UserUpdateModule implements LocationMarker {
    public final CallbackFactory api;

    public UserUpdateModule(CallbackFactory callbackFactory) {
        this.api = callbackFactory;
    }
}
