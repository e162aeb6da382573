package app.remote.feed;

import app.callback.ResultCallback;
import app.model.alert.Alert;
import app.model.feed.FeedRequest;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;

import j.d_2;
import j.f_2;
import j.g0;

import java.util.List;

/**
 * Each fetch ends in one call to callback. The a overload with a response passes response.b on
 * when response.a() is true, and the Throwable overload passes the cause unchanged.
 */
public class FeedFetcher {

    public ApiService api;

    public FeedFetcher() {
        this.api = ApiClient.getInstance().service;
    }

    public void fetchFeed(final ResultCallback callback, FeedRequest request) {
        api.getFeed(request).a(new f_2<List<Alert>>() {
            @Override
            public void a(d_2<List<Alert>> call, g0<List<Alert>> response) {
                if (response.a()) {
                    callback.onSuccess(response.b);
                } else {
                    // No status or message is kept: onError only receives a bare
                    // IllegalStateException.
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<List<Alert>> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
