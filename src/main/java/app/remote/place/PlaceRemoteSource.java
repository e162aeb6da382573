package app.remote.place;

import app.callback.ResultCallback;
import app.model.stats.CovidStats;
import app.model.stats.Department;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.repository.store.StoreCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Both StoreCallback methods share one flow. isSuccessful() true passes body() to onSuccess,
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
        api.getQuantities(placeContext).enqueue(new Callback<CovidStats>() {
            @Override
            public void onResponse(Call<CovidStats> call, Response<CovidStats> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<CovidStats> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void fetchPlaces(final ResultCallback callback) {
        // fetchPlaces takes no input and yields the List<Department> from getDates.
        api.getDates().enqueue(new Callback<List<Department>>() {
            @Override
            public void onResponse(Call<List<Department>> call, Response<List<Department>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<List<Department>> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
