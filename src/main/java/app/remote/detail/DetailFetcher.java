package app.remote.detail;

import app.callback.ResultCallback;
import app.model.incident.IncidentReport;
import app.model.pulse.Detail;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;

import j.d_2;
import j.f_2;
import j.g0;

/**
 * Sends incidentReport through registerDeath and reports the Detail from response.b. A false
 * response.a() becomes a bare IllegalStateException.
 */
public class DetailFetcher {

    public ApiService api;

    public DetailFetcher() {
        this.api = ApiClient.getInstance().service;
    }

    /**
     * Argument order is report first and callback second, the reverse of FeedFetcher.fetchFeed.
     */
    public void fetchDetail(IncidentReport incidentReport, final ResultCallback callback) {
        api.registerDeath(incidentReport).a(new f_2<Detail>() {
            @Override
            public void a(d_2<Detail> call, g0<Detail> response) {
                if (response.a()) {
                    callback.onSuccess(response.b);
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<Detail> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
