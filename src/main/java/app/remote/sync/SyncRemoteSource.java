/*
 * Implements RegistrationSource over ApiService: registerUser posts a Profile and getCountries
 * fetches the nationality list. Each enqueued call reports one outcome to a ResultCallback. A
 * successful status passes body() to onSuccess, any other status sends a message-less
 * IllegalStateException, and a transport Throwable reaches onError unchanged.
 */
package app.remote.sync;

import app.callback.ResultCallback;
import app.model.profile.Profile;
import core.android.app.domain.model.nationality.Nationality;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.repository.RegistrationSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class SyncRemoteSource implements RegistrationSource {

    public ApiService api;

    public SyncRemoteSource() {
        this.api = ApiClient.getInstance().service;
    }

    @Override
    public void registerUser(Profile profile, final ResultCallback callback) {
        // The profile goes to the service as given, and the method returns before the callback
        // runs.
        api.registerUser(profile).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // body() is typed Void, so only null reaches onSuccess. Callers learn of
                    // success only from which method fires.
                    callback.onSuccess(response.body());
                } else {
                    // The server's status and error body are dropped, so only this fresh exception
                    // reaches onError.
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                // Passed on unchanged, so callers see the transport exception itself.
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void getCountries(final ResultCallback callback) {
        // getCountries takes no input and yields the List<Nationality> from ApiService.getCountries.
        api.getCountries().enqueue(new Callback<List<Nationality>>() {
            @Override
            public void onResponse(Call<List<Nationality>> call, Response<List<Nationality>> response) {
                if (response.isSuccessful()) {
                    // Retrofit's body() can be null on a successful empty reply, so onSuccess may
                    // receive null here as well as a list.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<List<Nationality>> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
