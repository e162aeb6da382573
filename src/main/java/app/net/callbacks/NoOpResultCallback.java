/*
 * VersionSource whose two methods have empty bodies, so neither one ever calls its callback;
 * VersionRepository builds one for id 1.
 */
package app.net.callbacks;

import app.callback.ResultCallback;
import app.model.device.DeviceToken;

public class NoOpResultCallback implements VersionSource {
    @Override
    public void updateUser(final DeviceToken token, final ResultCallback callback) {

    }

    @Override
    public void checkVersion(final String version, final ResultCallback callback) {

    }
}
