package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import ralvora.gob.pe.presentation.ui.model.map.LocationUpdatesService;

public class AccelerometerListener implements SensorEventListener {
    public final LocationUpdatesService service;

    // Gravity estimate kept between events for the low-pass filter
    private final float[] gravity = new float[3];

    public AccelerometerListener(LocationUpdatesService service) {
        this.service = service;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // On each event the gravity estimate keeps 80% of its old value and takes 20% of the new
        // reading. From 0 with a steady 9.8, it reaches 1.96 and then 3.53, so early outputs still
        // hold most of gravity.
        final float alpha = (float) 0.8;

        // Isolate the force of gravity with the low-pass filter.
        gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
        gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
        gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];

        // Remove the gravity contribution with the high-pass filter.
        service.accelerometerValues[0] = event.values[0] - gravity[0];
        // The results are written into the service's array in place, so that array must have at
        // least three elements.
        service.accelerometerValues[1] = event.values[1] - gravity[1];
        service.accelerometerValues[2] = event.values[2] - gravity[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
