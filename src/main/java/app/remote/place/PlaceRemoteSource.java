package app.remote.place;

import app.callback.ResultCallback;
import app.model.stats.CovidStats;
import app.model.stats.Department;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.source.contract.place.StoreCallback;

import j.d_2;
import j.f_2;
import j.g0;

import java.util.List;

/**
 * Both StoreCallback methods share one flow. response.a() true passes response.b to onSuccess,
 * false sends a message-less IllegalStateException, and a Throwable reaches onError unchanged.
 */
public class PlaceRemoteSource implements StoreCallback {

    public ApiService api;

    public PlaceRemoteSource() {
        this.api = ApiClient.getInstance().service;
    }

    @Override
    public void fetchPlace(final ResultCallback callback, String placeContext) {
        // placeContext goes to getQuantities as given; there is no null or empty check here.
        api.getQuantities(placeContext).a(new f_2<CovidStats>() {
            @Override
            public void a(d_2<CovidStats> call, g0<CovidStats> response) {
                if (response.a()) {
                    callback.onSuccess(response.b);
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<CovidStats> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void fetchPlaces(final ResultCallback callback) {
        // fetchPlaces takes no input and yields the List<Department> from getDates.
        api.getDates().a(new f_2<List<Department>>() {
            @Override
            public void a(d_2<List<Department>> call, g0<List<Department>> response) {
                if (response.a()) {
                    callback.onSuccess(response.b);
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<List<Department>> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
