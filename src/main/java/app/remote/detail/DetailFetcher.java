package app.remote.detail;

import app.callback.ResultCallback;
import app.model.incident.IncidentReport;
import app.core.layers.domain.model.response.Response;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Sends incidentReport through registerDeath and reports the Response body. An unsuccessful
 * HTTP status becomes a bare IllegalStateException.
 */
public class DetailFetcher {

    public ApiService api;

    public DetailFetcher() {
        this.api = ApiClient.getInstance().service;
    }

    /**
     * Argument order is report first and callback second, the reverse of FeedFetcher.getNews.
     */
    public void registerDeath(IncidentReport incidentReport, final ResultCallback callback) {
        api.registerDeath(incidentReport).enqueue(new Callback<Response>() {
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
