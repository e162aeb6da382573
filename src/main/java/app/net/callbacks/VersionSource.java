package app.net.callbacks;

import app.callback.ResultCallback;
import app.model.device.DeviceToken;

/**
 * Results are delivered through the ResultCallback argument, not returned.
 */
public interface VersionSource {
    public void updateUser(final DeviceToken token, final ResultCallback callback);
    public void checkVersion(final String version, final ResultCallback callback);
}
