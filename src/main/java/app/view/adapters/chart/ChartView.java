package app.view.adapters.chart;

import android.content.Context;

import app.callback.ResultCallback;
import app.model.sensor.SensorReading;
import app.source.contract.notice.SyncCallback;

/**
 * The context is not kept, and neither bind method invokes the callback it receives.
 */
public class ChartView implements SyncCallback {
    public ChartView(final Context context) {
    }

    @Override
    public void submitReport(final SensorReading reading, final ResultCallback callback) {

    }

    @Override
    public void fetchNotice(final String title, final ResultCallback callback) {

    }
}
