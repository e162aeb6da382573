package app.remote.route;

import app.callback.ResultCallback;
import app.core.layers.domain.model.response.Response;
import app.model.symptom.SymptomReport;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Posts a SymptomReport through registerHealth. A successful HTTP status hands the Response body to
 * onSuccess, any other status gives a message-less IllegalStateException, and a Throwable passes through
 * unchanged.
 */
public class RouteFetcher {

    public ApiService api;

    public RouteFetcher() {
        this.api = ApiClient.getInstance().service;
    }

    public void registerHealth(SymptomReport report, final ResultCallback callback) {
        api.registerHealth(report).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
