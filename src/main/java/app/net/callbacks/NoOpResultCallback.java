package app.net.callbacks;

import app.model.device.DeviceToken;

/**
 * Both methods are empty, so the callback passed in is never invoked.
 */
public class NoOpResultCallback implements ResultCallback{
    @Override
    public void fetchPayload(final DeviceToken token, final app.callback.ResultCallback callback) {

    }

    @Override
    public void fetchByKey(final String title, final app.callback.ResultCallback callback) {

    }
}
