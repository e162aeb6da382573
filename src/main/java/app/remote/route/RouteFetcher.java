package app.remote.route;

import app.callback.ResultCallback;
import app.model.pulse.Detail;
import app.model.symptom.SymptomReport;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;

import j.d_2;
import j.f_2;
import j.g0;

/**
 * Posts a SymptomReport through submitSymptom. response.a() true hands the Detail in response.b to
 * onSuccess, false gives a message-less IllegalStateException, and a Throwable passes through
 * unchanged.
 */
public class RouteFetcher {

    public ApiService api;

    public RouteFetcher() {
        this.api = ApiClient.getInstance().service;
    }

    public void fetchRoute(SymptomReport report, final ResultCallback callback) {
        api.submitSymptom(report).a(new f_2<Detail>() {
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
