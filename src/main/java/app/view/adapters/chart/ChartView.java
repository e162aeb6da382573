/*
 * MapSource whose constructor ignores its Context and whose saveLocation and checkMarksVersion do
 * nothing, so neither onSuccess nor onError ever reaches the callback.
 */
package app.view.adapters.chart;

import android.content.Context;

import app.callback.ResultCallback;
import app.model.sensor.SensorReading;
import app.source.contract.notice.MapSource;

public class ChartView implements MapSource {
    public ChartView(final Context context) {
    }

    @Override
    public void saveLocation(final SensorReading reading, final ResultCallback callback) {

    }

    @Override
    public void checkMarksVersion(final String version, final ResultCallback callback) {

    }
}
