package app.remote.quote;

import app.callback.ResultCallback;
import app.model.device.DeviceToken;
import app.model.update.UpdateFlag;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.net.callbacks.VersionSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both methods end in one callback call per outcome, and a Throwable is passed on
 * unchanged.
 */
public class QuoteRemoteSource implements VersionSource {

    public ApiService api;

    public QuoteRemoteSource() {
        this.api = ApiClient.getInstance().service;
    }

    @Override
    public void checkVersion(String version, final ResultCallback callback) {
        api.checkAppVersion(version).enqueue(new Callback<UpdateFlag>() {
            @Override
            public void onResponse(Call<UpdateFlag> call, Response<UpdateFlag> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // This is the only failed isSuccessful() check here that raises a plain
                    // RuntimeException. A handler that checks for IllegalStateException does not
                    // match it.
                    callback.onError(new RuntimeException());
                }
            }

            @Override
            public void onFailure(Call<UpdateFlag> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void updateUser(DeviceToken deviceToken, final ResultCallback callback) {
        // onSuccess receives the DeviceToken in body(), not the deviceToken argument that was
        // sent.
        api.updateUser(deviceToken).enqueue(new Callback<DeviceToken>() {
            @Override
            public void onResponse(Call<DeviceToken> call, Response<DeviceToken> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<DeviceToken> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
