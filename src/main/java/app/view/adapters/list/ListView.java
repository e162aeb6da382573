package app.view.adapters.list;

import android.content.Context;

import app.callback.ResultCallback;
import app.model.device.DeviceToken;
import app.net.callbacks.VersionSource;

/**
 * Built by VersionRepository for id 3; both fetch methods are empty and never call back.
 */
public class ListView implements VersionSource {


    public ListView(Context context) {
    }

    @Override
    public void updateUser(final DeviceToken token, final ResultCallback callback) {

    }

    @Override
    public void checkVersion(final String version, final ResultCallback callback) {

    }
}
