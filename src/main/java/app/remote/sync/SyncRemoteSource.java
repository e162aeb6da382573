package app.remote.sync;

import app.callback.ResultCallback;
import app.model2.Profile;
import app.model.device.Country;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.source.AppCallback;

import j.d_2;
import j.f_2;
import j.g0;

import java.util.List;

/**
 * ApiService is read once, in the constructor. The public api field can be replaced later, and
 * each call uses whatever it holds at that time.
 */
public class SyncRemoteSource implements AppCallback {

    public ApiService api;

    public SyncRemoteSource() {
        this.api = ApiClient.getInstance().service;
    }

    @Override
    public void syncItem(Profile profile, final ResultCallback callback) {
        api.updateUser(profile).a(new f_2<Void>() {
            @Override
            public void a(d_2<Void> call, g0<Void> response) {
                if (response.a()) {
                    // response.b is typed Void, so only null reaches onSuccess. Callers learn of
                    // success only from which method fires.
                    callback.onSuccess(response.b);
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<Void> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void syncAll(final ResultCallback callback) {
        // syncAll takes no input and yields the List<Country> from getCountries.
        api.getCountries().a(new f_2<List<Country>>() {
            @Override
            public void a(d_2<List<Country>> call, g0<List<Country>> response) {
                if (response.a()) {
                    callback.onSuccess(response.b);
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<List<Country>> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
