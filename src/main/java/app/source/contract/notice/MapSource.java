package app.source.contract.notice;

import app.callback.ResultCallback;
import app.model.sensor.SensorReading;

/**
 * Source of the track screen's calls; results arrive through the ResultCallback.
 */
public interface MapSource {
    void saveLocation(SensorReading sensorReading, ResultCallback callback);
    void checkMarksVersion(String version, ResultCallback callback);
}
