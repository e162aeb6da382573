package app.remote.notice;

import app.callback.ResultCallback;
import app.model.sensor.SensorReading;
import app.model.sensor.VersionInfo;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.source.contract.notice.SyncCallback;

import j.d_2;
import j.f_2;
import j.g0;

/**
 * Both SyncCallback methods share the same flow. A false response.a() gives a bare
 * IllegalStateException, and thrown causes reach onError unchanged.
 */
public class NoticeRemoteSource implements SyncCallback {

    public ApiService api;

    public NoticeRemoteSource() {
        this.api = ApiClient.getInstance().service;
    }

    @Override
    public void submitReport(SensorReading sensorReading, final ResultCallback callback) {
        api.postReading(sensorReading).a(new f_2<Void>() {
            @Override
            public void a(d_2<Void> call, g0<Void> response) {
                if (response.a()) {
                    // response.b is typed Void, which can only hold null, so onSuccess always
                    // receives null here.
                    callback.onSuccess(response.b);
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<Void> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void fetchNotice(String version, final ResultCallback callback) {
        // version goes straight to checkMarksVersion, with no null or format check here.
        api.checkMarksVersion(version).a(new f_2<VersionInfo>() {
            @Override
            public void a(d_2<VersionInfo> call, g0<VersionInfo> response) {
                if (response.a()) {
                    callback.onSuccess(response.b);
                } else {
                    callback.onError(new IllegalStateException());
                }
            }

            @Override
            public void a(d_2<VersionInfo> call, Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
