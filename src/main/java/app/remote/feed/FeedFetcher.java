/*
 * Fetches alerts selected by a NewsFilter through ApiService and reports the list asynchronously
 * to a ResultCallback.
 */
package app.remote.feed;

import app.callback.ResultCallback;
import app.model.alert.Alert;
import app.core.layers.domain.model.filter.NewsFilter;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Each fetch ends in one call to callback. onResponse passes response.body() on when
 * response.isSuccessful() is true, and onFailure passes the cause unchanged.
 */
public class FeedFetcher {

    public ApiService api;

    public FeedFetcher() {
        this.api = ApiClient.getInstance().service;
    }

    /**
     * The request is passed on as given, with no null check. enqueue returns at once, so the
     * callback runs after getNews has returned.
     */
    public void getNews(final ResultCallback callback, NewsFilter request) {
        api.getNews(request).enqueue(new Callback<List<Alert>>() {
            @Override
            public void onResponse(Call<List<Alert>> call, Response<List<Alert>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // The status code and error body are dropped; onError gets only a new
                    // exception with no message.
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<List<Alert>> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
