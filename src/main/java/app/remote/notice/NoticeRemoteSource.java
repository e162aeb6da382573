/*
 * Implements MapSource over ApiService: one call posts a SensorReading, the other checks a marks
 * version string, and each reports one outcome to a ResultCallback. Both calls are enqueued, so
 * each method returns before its callback runs.
 */
package app.remote.notice;

import app.callback.ResultCallback;
import app.model.sensor.SensorReading;
import app.model.sensor.VersionInfo;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.source.contract.notice.MapSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both MapSource methods share the same flow. A false isSuccessful() gives a bare
 * IllegalStateException, and thrown causes reach onError unchanged.
 */
public class NoticeRemoteSource implements MapSource {

    public ApiService api;

    public NoticeRemoteSource() {
        this.api = ApiClient.getInstance().service;
    }

    /**
     * The callback must be non-null, since both outcome paths call it from inside the anonymous
     * Callback.
     */
    @Override
    public void saveLocation(SensorReading sensorReading, final ResultCallback callback) {
        api.saveLocation(sensorReading).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // body() is typed Void, which can only hold null, so onSuccess always
                    // receives null here.
                    callback.onSuccess(response.body());
                } else {
                    // Unlike the onFailure path, this one replaces the server's reply with a new
                    // exception, so no status or error body reaches onError.
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void checkMarksVersion(String version, final ResultCallback callback) {
        // onSuccess gets the VersionInfo body as the server sent it; this method never compares it
        // with version.
        api.checkMarksVersion(version).enqueue(new Callback<VersionInfo>() {
            @Override
            public void onResponse(Call<VersionInfo> call, Response<VersionInfo> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Same mapping as saveLocation: a refused status becomes a message-less
                    // IllegalStateException.
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void onFailure(Call<VersionInfo> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
