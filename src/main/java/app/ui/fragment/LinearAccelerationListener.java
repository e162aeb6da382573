/*
 * Turns raw accelerometer readings into motion-only values and writes them into the map fragment's
 * valuesAccelerometro array. It keeps a running gravity estimate between events, so the listener
 * must stay registered as the same instance for the estimate to build up.
 */
package app.ui.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import ralvora.gob.pe.presentation.ui.fragment.MapConectaFragment;

public class LinearAccelerationListener implements SensorEventListener {
    public final MapConectaFragment fragment;

    // Low-pass filtered gravity, kept across sensor events
    private final float[] mGravity = new float[3];

    public LinearAccelerationListener(MapConectaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Each event keeps 80% of the old gravity estimate and mixes in 20% of the new reading.
        // With gravity starting at 0 and a steady reading of 10, the estimate goes 2, 3.6, 4.88
        // and moves toward 10.
        final float alpha = 0.8f;

        mGravity[0] = alpha * mGravity[0] + (1 - alpha) * sensorEvent.values[0];
        mGravity[1] = alpha * mGravity[1] + (1 - alpha) * sensorEvent.values[1];
        mGravity[2] = alpha * mGravity[2] + (1 - alpha) * sensorEvent.values[2];

        // Subtracting the estimate leaves only the fast-changing part. On that first event the
        // output is 10 - 2 = 8, so early outputs are close to the raw reading until the estimate
        // settles.
        fragment.valuesAccelerometro[0] = sensorEvent.values[0] - mGravity[0];
        fragment.valuesAccelerometro[1] = sensorEvent.values[1] - mGravity[1];
        fragment.valuesAccelerometro[2] = sensorEvent.values[2] - mGravity[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        /*
         * Do nothing
         */
    }
}
