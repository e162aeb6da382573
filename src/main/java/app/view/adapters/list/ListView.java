package app.view.adapters.list;

import android.content.Context;

import app.model.device.DeviceToken;
import app.net.callbacks.ResultCallback;

/**
 * Built by CallbackFactory for id 3; both fetch methods are empty and never call back.
 */
public class ListView implements ResultCallback {


    public ListView(Context context) {
    }

    @Override
    public void fetchPayload(final DeviceToken token, final app.callback.ResultCallback callback) {

    }

    @Override
    public void fetchByKey(final String title, final app.callback.ResultCallback callback) {

    }
}
