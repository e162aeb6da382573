package app.core.layers.data.source.interactor.user;

import app.net.callbacks.CallbackFactory;
import app.core.layers.domain.interactor.user.UserInteractor;

/**
 * Holds the callback factory as api and nothing else.
 */
public class UserUpdateModule implements UserInteractor {
    public final CallbackFactory api;

    public UserUpdateModule(CallbackFactory callbackFactory) {
        this.api = callbackFactory;
    }
}
