package app.remote.place;

import app.callback.ResultCallback;
import app.model.stats.CovidStats;
import app.model.stats.Department;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.repository.store.FiguresSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Both FiguresSource methods share one flow. isSuccessful() true passes body() to onSuccess,
 * false sends a message-less IllegalStateException, and a Throwable reaches onError unchanged.
 */
public class PlaceRemoteSource implements FiguresSource {

    public ApiService api;

    public PlaceRemoteSource() {
        this.api = ApiClient.getInstance().service;
    }

    @Override
    public void getQuantities(final ResultCallback callback, String date) {
        // date goes to getQuantities as given; there is no null or empty check here.
        api.getQuantities(date).enqueue(new Callback<CovidStats>() {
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
    public void getDates(final ResultCallback callback) {
        // getDates takes no input and yields the List<Department> from ApiService.getDates.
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
