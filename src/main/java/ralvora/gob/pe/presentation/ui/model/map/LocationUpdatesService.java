/*
 * Runs an Android service that requests periodic fused location fixes, saves each fix, broadcasts
 * it inside the app and posts it with the current accelerometer values to a remote endpoint.
 * onCreate builds the location client, callback, request, accelerometer registration, handler
 * thread and notification channel. startLocationUpdates and stopLocationUpdates switch the request
 * on or off and keep a shared preference flag in step. While a client is bound the service stays
 * in the background. When the last client unbinds with updates still requested, it moves to the
 * foreground with an ongoing notification whose stop action routes back through onStartCommand.
 */
package ralvora.gob.pe.presentation.ui.model.map;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import app.model.sensor.SensorReading;
import app.net.PostJsonTask;
import app.sensor.AccelerometerListener;
import app.util.LocationPreferences;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.main.PakiMainActivity;

public class LocationUpdatesService extends Service {


    public static final String TAG = LocationUpdatesService.class.getSimpleName();
    private static final String CHANNEL_ID = "channel_01";
    /**
     * Returned to binding clients, which call getService on it to reach this instance and call
     * startLocationUpdates or stopLocationUpdates directly.
     */
    public final IBinder binder = new LocationBinder();
    public Handler handler;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;
    public NotificationManager notificationManager;
    public Location lastLocation;
    /**
     * Set by onConfigurationChanged and cleared on bind and rebind, so an unbind caused by a
     * configuration change does not push the service into the foreground.
     */
    public boolean configurationChanging = false;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    /**
     * publishLocation reads these as the x, y and z values sent with each fix; they start at zero.
     */
    public float [] accelerometerValues = {0, 0, 0};


    public LocationUpdatesService() {
    }

    /**
     * The ticker shows the last fix, or "Unknown location" before any fix. The content text shows
     * the current date and time. One action opens the main activity; the other restarts this
     * service with the started_from_notification extra.
     */
    public final Notification buildNotification() {
        final Intent intent = new Intent(this, LocationUpdatesService.class);
        String text =
                lastLocation == null ? "Unknown location" : "(" + lastLocation.getLatitude()
                        + ", " + lastLocation.getLongitude() + ")";
        intent.putExtra("ralvora.gob.pe.started_from_notification", true);
        // FLAG_UPDATE_CURRENT makes the reused PendingIntent for request code 0 carry the extra
        // set above.
        final PendingIntent servicePendingIntent = PendingIntent.getService(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, PakiMainActivity.class), 0);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, null);
        builder.addAction(R.drawable.ic_logo_conecta_,
                getString(R.string.launch_activity),
                activityPendingIntent);
        builder.addAction(R.drawable.ic_close_icon_black,
                getString(R.string.remove_location_updates),
                servicePendingIntent);
        builder.setContentText(DateFormat.getDateTimeInstance().format(new Date()));
        builder.setSmallIcon(R.drawable.ic_per_tus_manos_logo);
        builder.setColor(getResources().getColor(R.color.colorPrimary));
        builder.setContentTitle("Obteniendo su ubicación");
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setTicker(text);
        builder.setWhen(System.currentTimeMillis());
        // Channels exist only from Android O on, and onCreate creates CHANNEL_ID there before any
        // notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        return builder.build();
    }

    /**
     * On success the flag is cleared and the service stops itself. If permission was lost, the
     * flag is left true because the callback may still be registered.
     */
    public void stopLocationUpdates() {
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            LocationPreferences.setRequestingLocationUpdates(this, false);
            stopSelf();
        } catch (SecurityException unlikely) {
            LocationPreferences.setRequestingLocationUpdates(this, true);
            Log.e(TAG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    /**
     * The flag is set before anything else, so onUnbind sees it. Starting the service keeps it
     * alive after clients unbind, and a SecurityException while registering resets the flag to
     * false.
     */
    public void startLocationUpdates() {
        LocationPreferences.setRequestingLocationUpdates(this, true);
        try {
            startService(new Intent(getApplicationContext(), LocationUpdatesService.class));
        } catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "requestLocationUpdates: " + e.getMessage());
        }
        try {
            // Callbacks are delivered on the looper of whichever thread calls this method.
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            LocationPreferences.setRequestingLocationUpdates(this, false);
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bound client is present, so the foreground notification is removed; onUnbind brings it
        // back if updates are still requested.
        stopForeground(true);
        configurationChanging = false;
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configurationChanging = true;
    }

    @Override
    public void onCreate() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Each delivered batch passes only its most recent fix on to publishLocation.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                publishLocation(LocationUpdatesService.this, locationResult.getLastLocation());
            }
        };

        // A failure to get or register the accelerometer is only logged, and location updates
        // still work without it.
        if (this.getApplicationContext() != null) {
            this.sensorManager = (SensorManager) this.getApplicationContext().getSystemService(SENSOR_SERVICE);
            this.sensorListener = new AccelerometerListener(this);
            try {
                Sensor mAccelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.registerListener(sensorListener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        locationRequest = new LocationRequest();
        // Fixes arrive at most every 300000 ms (5 minutes), and only after at least 50 metres of
        // movement. The max wait of 1800000 ms (30 minutes) lets the provider batch deliveries.
        locationRequest.setInterval(5 * 60 * 1000);
        // Without an explicit fastest interval, it defaults to a sixth of the interval.
        // 150 * 1000 = 150000 ms overrides the default of 300000 / 6 = 50000 ms set above.
        locationRequest.setFastestInterval(150 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setSmallestDisplacement(50F);
        locationRequest.setMaxWaitTime(30 * 60 * 1000);
        try {
            // Seeds lastLocation on the main thread so the notification can show coordinates
            // before the first update; a failed or null result leaves it unset.
            fusedLocationClient.getLastLocation().addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
                if (task.isSuccessful() && task.getResult() != null)
                    lastLocation = task.getResult();
            });
        } catch (SecurityException unlikely) {
            // Without location permission the last known location stays unset.
        }
        // The thread behind handler is quit only in onDestroy, which removes pending messages
        // first.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        if (sensorListener != null && sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        stopForeground(true);
        configurationChanging = false;
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: " );
        // The intent is read without a null check; START_NOT_STICKY means the system does not
        // restart the service with a null intent after killing it.
        boolean fromNotification = intent.getBooleanExtra("ralvora.gob.pe.started_from_notification", false);

        if (fromNotification) {
            // Stopping updates also clears the preference flag, so a later unbind will not bring
            // the service back to the foreground.
            stopLocationUpdates();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The service goes to the foreground only for a real unbind while updates are still
        // requested.
        if (!configurationChanging && LocationPreferences.requestingLocationUpdates(this)) {
            // This uses the same id as the notify call in publishLocation, so each new fix
            // refreshes this notification instead of adding another.
            startForeground(12345678, buildNotification());
        }
        return true;
    }

    /**
     * Static, but it works entirely through the given service. It stores the fix, updates
     * lastLocation, broadcasts locally, refreshes the notification when in the foreground and
     * sends a report.
     */
    public static void publishLocation(LocationUpdatesService service, Location location) {
            // Latitude and longitude are saved as strings under separate keys in the
            // "pakipe.custom.data" preference file, each with its own asynchronous apply.
            SharedPreferences.Editor editor = service.getSharedPreferences("pakipe.custom.data", MODE_PRIVATE).edit();
            editor.putString("pakipe.custom.data.user.location.latitude", String.valueOf(location.getLatitude()));
            editor.apply();
            editor = service.getSharedPreferences("pakipe.custom.data", MODE_PRIVATE).edit();
            editor.putString("pakipe.custom.data.user.location.longitude", String.valueOf(location.getLongitude()));
            editor.apply();

        service.lastLocation = location;

            // Receivers registered with LocalBroadcastManager for this action get the Location
            // parcelable under the location extra.
            Intent intent = new Intent("ralvora.gob.pe.broadcast");
            intent.putExtra("ralvora.gob.pe.location", location);
            LocalBroadcastManager.getInstance(service.getApplicationContext())
                    .sendBroadcast(intent);

            ActivityManager manager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
            boolean isForeground = false;
            // Scans the running services for this class to learn whether it is in the foreground.
            // Only then is the notification re-posted, so a bound background service shows none.
            for (ActivityManager.RunningServiceInfo s : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LocationUpdatesService.class.getName().equals(s.service.getClassName())) {
                    if (s.foreground) {
                        isForeground = true;
                    }
                }
            }
            if (isForeground) {
                service.notificationManager.notify(12345678, service.buildNotification());
            }

            // Any failure while building or sending the report is logged and dropped; by then the
            // fix has already been saved and broadcast.
            try {
                SensorReading reading = new SensorReading();
                reading.setLat(location.getLatitude());
                reading.setLon(location.getLongitude());
                reading.setDeviceId(LocationPreferences.getValue(service, "pakipe.custom.data.generate.uuid"));
                String version = LocationPreferences.getValue(service, ".generate.number.os");
                HashMap<String, String> values = new HashMap<>();
                values.put("lat", String.valueOf(reading.getLat()));
                values.put("lon", String.valueOf(reading.getLon()));
                values.put("deviceId",  reading.getDeviceId());
                values.put("version",  version);
                values.put("os", "android");
                values.put("accuracy", String.valueOf(location.getAccuracy()));
                values.put("accelerometerX", String.valueOf(service.accelerometerValues[0]));
                values.put("accelerometerY", String.valueOf(service.accelerometerValues[1]));
                values.put("accelerometerZ", String.valueOf(service.accelerometerValues[2]));

                PostJsonTask task = new PostJsonTask(values);
                // The endpoint comes from the location.save.url system property, with a built-in
                // default used when the property is unset.
                task.execute(new String[]{System.getProperty("location.save.url", "https://tracking.example/location/save")});
            } catch (Exception e) {
                Log.e(TAG, "sendUbication: "+e.getMessage());
            }

    }

    /**
     * Lets bound clients call the running service's methods directly.
     */
    public class LocationBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

}
