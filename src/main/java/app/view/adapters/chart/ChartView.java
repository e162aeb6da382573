package app.view.adapters.chart;

import android.content.Context;

import app.callback.ResultCallback;
import app.model.sensor.SensorReading;
import app.repository.sync.SyncCallback;

/**
 * The context is not kept, and neither bind method invokes the callback it receives.
 */
public class ChartView implements SyncCallback {
    public ChartView(final Context context) {
    }

    @Override
    public void bindAlertItem(final SensorReading reading, final ResultCallback callback) {

    }

    @Override
    public void bindChartByName(final String title, final ResultCallback callback) {

    }
}
