package app.remote.quote;

import app.callback.ResultCallback;
import app.model.device.DeviceToken;
import app.model.update.UpdateFlag;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.source.contract.quote.QuoteCallback;

import j.d_2;
import j.f_2;
import j.g0;

/**
 * Both QuoteCallback methods end in one callback call per outcome, and a Throwable is passed on
 * unchanged.
 */
public class QuoteRemoteSource implements QuoteCallback {

    public ApiService api;

    public QuoteRemoteSource() {
        this.api = ApiClient.getInstance().service;
    }

    @Override
    public void fetchByKey(String version, final ResultCallback callback) {
        api.checkAppVersion(version).a(new f_2<UpdateFlag>() {
            @Override
            public void a(d_2<UpdateFlag> call, g0<UpdateFlag> response) {
                if (response.a()) {
                    callback.onSuccess(response.b);
                } else {
                    // This is the only failed response.a() check here that raises a plain
                    // RuntimeException. A handler that checks for IllegalStateException does not
                    // match it.
                    callback.onError(new RuntimeException());
                }
            }

            @Override
            public void a(d_2<UpdateFlag> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void fetchPayload(DeviceToken deviceToken, final ResultCallback callback) {
        // onSuccess receives the DeviceToken in response.b, not the deviceToken argument that was
        // sent.
        api.registerDevice(deviceToken).a(new f_2<DeviceToken>() {
            @Override
            public void a(d_2<DeviceToken> call, g0<DeviceToken> response) {
                if (response.a()) {
                    callback.onSuccess(response.b);
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<DeviceToken> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
