package app.net.callbacks;

import app.model.device.DeviceToken;

/**
 * Results are delivered through the app.callback.ResultCallback argument, not returned.
 */
public interface ResultCallback {
    public void fetchPayload(final DeviceToken token, final app.callback.ResultCallback callback);
    public void fetchByKey(final String title, final app.callback.ResultCallback callback);
}
