/*
 * Requests terms for a path string through ApiService and hands the TermsResponse to a
 * ResultCallback once the enqueued call finishes.
 */
package app.remote.lookup;

import app.callback.ResultCallback;
import app.core.layers.domain.model.terms.TermsResponse;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getTerms forwards reportPath unchanged to ApiService.getTerms and hands back the TermsResponse. A false
 * response.isSuccessful() gives a bare IllegalStateException.
 */
public class LookupFetcher {

    public ApiService api;

    public LookupFetcher() {
        this.api = ApiClient.getInstance().service;
    }

    /**
     * enqueue returns at once, and Retrofit runs the callback later, on the main thread by default
     * on Android.
     */
    public void getTerms(final ResultCallback callback, String reportPath) {
        api.getTerms(reportPath).enqueue(new Callback<TermsResponse>() {
            @Override
            public void onResponse(Call<TermsResponse> call, Response<TermsResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // The HTTP status is not passed on, so callers cannot tell one refused status
                    // from another.
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<TermsResponse> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
