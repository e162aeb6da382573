package app.remote.lookup;

import app.callback.ResultCallback;
import app.model.term.TermsResponse;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;

import j.d_2;
import j.f_2;
import j.g0;

/**
 * lookupPlace forwards reportPath unchanged to getTerms and hands back the TermsResponse. A false
 * response.a() gives a bare IllegalStateException.
 */
public class LookupFetcher {

    public ApiService api;

    public LookupFetcher() {
        this.api = ApiClient.getInstance().service;
    }

    public void lookupPlace(final ResultCallback callback, String reportPath) {
        api.getTerms(reportPath).a(new f_2<TermsResponse>() {
            @Override
            public void a(d_2<TermsResponse> call, g0<TermsResponse> response) {
                if (response.a()) {
                    callback.onSuccess(response.b);
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<TermsResponse> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
