/*
 * Shows a map that tracks the device position and draws clustered marks fetched from a remote
 * service. Lifecycle callbacks drive the flow: onCreateView builds the presenter and checks
 * permissions, onStart binds LocationUpdatesService and listens to location preferences, and
 * onResume registers the broadcast receiver and accelerometer listener, which onPause and onStop
 * undo. Each location broadcast moves a single current-position marker, builds a SensorReading and
 * posts it through the presenter's module. When the map is ready and location is allowed,
 * loadMarkers asks the service for the marks version, and showMarkers turns a list of marks into
 * cluster items drawn by MarkerClusterRenderer. The loadIndicator flag limits that request to once
 * per map.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.LocationPreferences;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;

import app.presentation.context.MapConectaPresenter;
import app.ui.navigation.NavigationFragment;
import app.dialog.ErrorInfo;
import app.loading.LoadingDialogManager;
import app.ui.fragment.LinearAccelerationListener;
import app.map.MapMarker;
import app.view.context.MapConectaView;
import app.core.layers.data.source.config.MapConfig;
import app.core.layers.data.source.repository.remote.map.MapRepository;
import app.core.layers.data.source.interactor.map.MapLoadingCallback;
import app.core.layers.data.source.interactor.map.MapConectaModule;
import app.core.layers.data.source.interactor.map.MarksVersionCallback;
import app.model.sensor.Mark;
import app.model.sensor.SensorReading;
import app.data.profile.ProfileHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.model.map.LocationUpdatesService;

/**
 * Implements MapConectaView so the presenter, whose view field is set to this fragment in
 * onCreateView, can show loading, errors and results; as a preference listener it keeps the start
 * and stop buttons in step with the stored requesting flag.
 */
public class MapConectaFragment extends NavigationFragment implements SharedPreferences.OnSharedPreferenceChangeListener, OnMapReadyCallback, MapConectaView {

    /**
     * Used as the log tag when registering the accelerometer listener fails.
     */
    public static final String TAG = MapConectaFragment.class.getSimpleName();
    /**
     * These two layouts are shown in turn: the no-permission panel visible with the map hidden, or
     * the reverse.
     */
    @BindView(R.id.m_lyNoPermissionUbication)
    public LinearLayout m_lyNoPermissionUbication;
    @BindView(R.id.m_layoutMap)
    public RelativeLayout m_layoutMap;

    /**
     * Null until onMapReady runs; the receiver skips all drawing while it is null.
     */
    public GoogleMap map;

    // Used in checking for runtime permissions.
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Checked one by one in onCreateView on API 23 and later; if any is missing, all five are
     * requested together with request code 100, which onRequestPermissionsResult does not act on.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.INTERNET
    };

    // The BroadcastReceiver used to listen from broadcasts from the service.
    public LocationReceiver locationReceiver;

    // A reference to the service used to get location updates.
    public LocationUpdatesService locationService = null;

    // Tracks the bound state of the service.
    public boolean isServiceBound = false;

    /**
     * Created in onCreateView only when an activity is attached; loadMarkers and the receiver
     * reach the remote service through its interactor.
     */
    public MapConectaPresenter presenter;

    // UI elements.
    public Button startUpdatesButton;
    public Button stopUpdatesButton;

    /**
     * String flag: "0" means marks may be requested, "1" means a request was already sent for this
     * map; loadMarkers compares it case-insensitively.
     */
    public String loadIndicator = "0";

    @BindView(R.id.m_btnEnabledPermission)
    public Button m_btnEnabledPermission;

    /**
     * Both are set in onViewCreated; onPause and onResume check them for null because they stay
     * unset when no activity was attached.
     */
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;

    /**
     * X, Y and Z values copied into each SensorReading; they start as three zeros until new values
     * are stored here.
     */
    public float[] valuesAccelerometro = new float[3];
    /**
     * The single current-position marker; each broadcast removes it before adding the new one, so
     * at most one stays on the map.
     */
    public Marker currentMarker;

    // Monitors the state of the connection to the service.
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for the binder LocationUpdatesService returns; getService gives
            // the instance that the start and stop buttons later drive.
            LocationUpdatesService.LocationBinder binder = (LocationUpdatesService.LocationBinder) service;
            locationService = binder.getService();
            isServiceBound = true;


            // Permission is checked again on connection because it may have changed while binding;
            // without it the map stays hidden and no updates start.
            if (!hasLocationPermission()) {
                m_lyNoPermissionUbication.setVisibility(View.VISIBLE);
                m_layoutMap.setVisibility(View.GONE);
            } else {
                if (locationService != null) {
                    m_lyNoPermissionUbication.setVisibility(View.GONE);
                    m_layoutMap.setVisibility(View.VISIBLE);

                    // Start location updates.
                    locationService.startLocationUpdates();

                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
            // The binding stays until unbindService, so isServiceBound is left as it is.
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the string flag so onCreateView can read it back from savedInstanceState.
        outState.putString("isLoaded", loadIndicator);
    }

    @Override
    public void onPause() {
        // Removes the sensor listener and the location receiver that onResume registers again.
        if (sensorListener != null && sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        if (getActivity() != null && locationReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
        }
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_map_conecta, container, false);

        ButterKnife.bind(this, v);


        // The presenter chain is built only with an attached activity: MapConectaModule wraps the
        // repository and config, ProfileHolder wraps the module, and the presenter gets a back
        // reference to this view.
        if (getActivity() != null) {
            MapConectaModule moduleApi = new MapConectaModule(new MapRepository(this.getActivity()), new MapConfig());
            ProfileHolder profileHolder = new ProfileHolder(moduleApi);
            presenter = new MapConectaPresenter(profileHolder, this.getActivity());
            presenter.view = this;
        }


        FragmentActivity activity = getActivity();
        boolean permissionsGranted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && REQUIRED_PERMISSIONS != null) {
            // The loop stops at the first missing permission; if, for example, only
            // WRITE_EXTERNAL_STORAGE is denied, all five are still requested.
            for (String perm : REQUIRED_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    break;
                }
            }
        }
        if (!permissionsGranted) {
            ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), REQUIRED_PERMISSIONS, 100);
        }


        // Created here but registered only in onResume, so broadcasts arrive only while the
        // fragment is resumed.
        locationReceiver = new LocationReceiver();


        // Whether location updates were requested earlier.
        if (LocationPreferences.requestingLocationUpdates(getActivity())) {
            if (!hasLocationPermission()) {
                m_lyNoPermissionUbication.setVisibility(View.VISIBLE);
                m_layoutMap.setVisibility(View.GONE);
            } else {
                m_lyNoPermissionUbication.setVisibility(View.GONE);
                m_layoutMap.setVisibility(View.VISIBLE);
            }
        }


        startUpdatesButton = v.findViewById(R.id.request_location_updates_button);
        stopUpdatesButton = v.findViewById(R.id.remove_location_updates_button);

        // Start asks for fine location first when it is missing; if permission is present but the
        // service is not yet connected, the tap does nothing.
        startUpdatesButton.setOnClickListener(view -> {
            if (!hasLocationPermission()) {
                requestLocationPermission();
            } else if (locationService != null) {
                locationService.startLocationUpdates();
            }
        });

        // Does nothing until the service is connected.
        stopUpdatesButton.setOnClickListener(view -> {
            if (locationService != null) locationService.stopLocationUpdates();
        });

        // Restores the load flag; onMapReady clears it, as a new map has no markers yet.
        if (savedInstanceState != null) {

            loadIndicator = savedInstanceState.getString("isLoaded");

        }

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Register the broadcast receiver so that the activity can get location updates.
        if (getActivity() != null && locationReceiver != null) {
            // Only intents whose action is exactly this string reach the receiver, which reads the
            // location from an extra.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver, new IntentFilter("ralvora.gob.pe.broadcast"));
        }
        // The sensor listener that onPause removed; registering it again while it is on is a no-op.
        if (sensorListener != null && sensorManager != null) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Begin listening for changes in the user's shared preferences. If the user has requested
        // location updates, set the stop button to enabled and the start button to disabled.
        getActivity().getSharedPreferences(LocationPreferences.FILE, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);

        // The buttons reflect the stored flag at once, and onSharedPreferenceChanged keeps them
        // current afterwards.
        boolean isLocationRequested = LocationPreferences.requestingLocationUpdates(getActivity());

        updateButtons(isLocationRequested);


        // Bind to the service. This will start the service if it is not running already.
        isServiceBound = Objects.requireNonNull(getActivity()).bindService(new Intent(getActivity(), LocationUpdatesService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }



    @Override
    public void onStop() {

        if (getActivity() == null) {
            return;
        }

        // Unbinding only when bound avoids calling unbindService for a connection that was never
        // registered, which throws IllegalArgumentException.
        if (isServiceBound) {
            getActivity().unbindService(serviceConnection);
            isServiceBound = false;
        }

        // Pairs with the registration in onStart, so the listener is active only between onStart
        // and onStop.
        getActivity().getSharedPreferences(LocationPreferences.FILE, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }


    /**
     * Only ACCESS_FINE_LOCATION decides the result; without an activity it returns false, which
     * makes callers show the no-permission layout.
     */
    public final boolean hasLocationPermission() {
        if (getActivity() == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Both branches send the same single-permission request with code 34, whose answer arrives in
     * onRequestPermissionsResult.
     */
    public final void requestLocationPermission() {
        if (getActivity() == null) {
            return;
        }

        // The user denied the request before without checking "Don't ask again".
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        } else {
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions( Objects.requireNonNull(getActivity()),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 34 is handled; answers to the code 100 request from onCreateView pass through
        // with no effect.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                // The request was interrupted, so nothing was granted or denied.
                return;
            }
            // grantResults[0] is the fine-location result, since code 34 requests only that one
            // permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.

                m_lyNoPermissionUbication.setVisibility(View.GONE);
                m_layoutMap.setVisibility(View.VISIBLE);

                // Start location updates, once the service is connected.
                if (locationService != null) locationService.startLocationUpdates();

                // loadMarkers is guarded by loadIndicator, so a marks request already sent for
                // this map is not repeated.
                loadMarkers();

            } else {
                // Permission denied.
                if (getActivity() == null) {
                    return;
                }

                m_lyNoPermissionUbication.setVisibility(View.VISIBLE);
                m_layoutMap.setVisibility(View.GONE);

                // updateButtons(false) enables start and disables stop, so the user can retry
                // after granting the permission in settings.
                updateButtons(false);
                Toast.makeText(getActivity(), R.string.permission_denied_explanation, Toast.LENGTH_LONG).show();

                // Open the app settings screen so the user can grant the permission.
                Intent intent = new Intent();
                // The package URI selects this app's own details page, and FLAG_ACTIVITY_NEW_TASK
                // opens it as a separate task.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);


            }
        }
    }


    @Override
    public void showError(boolean isRegisteredUser, Throwable error, ErrorInfo info) {
        // Passes the current activity, which is null once the fragment is detached, to
        // showErrorDialog.
        showErrorDialog(getActivity(), isRegisteredUser, error, info);
    }

    @Override
    public void showLoading() {
        // Without an activity there is no fragment manager to host the dialog, so nothing is
        // shown.
        if (getActivity() == null) {
            return;
        }
        // The manager is a shared instance, so hideLoading can close the dialog without holding a
        // reference to it.
        LoadingDialogManager shared = LoadingDialogManager.getInstance();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        shared.show(fragmentManager);
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().hide();
    }

    /**
     * true means updates are running, so only stop is enabled; false enables only start. Both
     * buttons must already have been found in onCreateView.
     */
    public final void updateButtons(boolean isLocationRequested) {

        if (isLocationRequested) {
            startUpdatesButton.setEnabled(false);
            stopUpdatesButton.setEnabled(true);
        } else {
            startUpdatesButton.setEnabled(true);
            stopUpdatesButton.setEnabled(false);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        // getMapAsync calls onMapReady later, once the map is available; until then map stays
        // null.
        SupportMapFragment mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        if (getActivity() != null) {

            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

            sensorListener = new LinearAccelerationListener(this);

            try {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

                // A missing accelerometer or a failing registration is only logged, and the rest
                // of the view setup continues.
                sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }


        }

    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Update the buttons state depending on whether location updates are being requested.
        if (key.equals("requesting_locaction_updates")) {
            updateButtons(sharedPreferences.getBoolean("requesting_locaction_updates",
                    false));
        }
    }

    /**
     * Handles location broadcasts while the fragment is resumed: redraws the current-position
     * marker, reports a reading to the server and recentres the camera.
     */
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra("ralvora.gob.pe.location");
            // A null location, or one with latitude or longitude exactly zero, is skipped
            // entirely, so no marker, report or camera move happens.
            if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {


                LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());


                // Nothing is drawn or sent before onMapReady has set map.
                if (map != null) {
                    if (currentMarker != null) {
                        currentMarker.remove();
                    }
                    currentMarker = map.addMarker(new MarkerOptions()
                            .position(new LatLng(location.getLatitude(), location.getLongitude()))
                            .title("Mi ubicación actual")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));

                    // The info window opens at once so the title shows without a tap.
                    currentMarker.showInfoWindow();


                    SensorReading sensorReading = null;

                    // Without an activity the preferences cannot be read, so no reading is built
                    // or sent, while the marker and camera still update.
                    if (getActivity() == null) {
                        sensorReading = null;
                    } else {

                        SensorReading sensorReading1 = new SensorReading();

                        // The device id and the version are both read from stored preferences
                        // under the keys shown.
                        sensorReading1.setDeviceId(LocationPreferences.getValue(Objects.requireNonNull(MapConectaFragment
                                .this
                                .getActivity()), "pakipe.custom.data.generate.uuid"));
                        sensorReading1.setLat(location.getLatitude());
                        sensorReading1.setLon(location.getLongitude());
                        sensorReading1.setAltitude(location.getAltitude());
                        sensorReading1.setOs("android");
                        // Accuracy is stored as text; an accuracy of 12.5 metres becomes "12.5".
                        sensorReading1.setAccuracy(String.valueOf(location.getAccuracy()));
                        sensorReading1.setAccelerometerX(valuesAccelerometro[0]);
                        sensorReading1.setAccelerometerY(valuesAccelerometro[1]);
                        sensorReading1.setAccelerometerZ(valuesAccelerometro[2]);
                        if (MapConectaFragment.this.getActivity() != null) {
                            sensorReading1.setVersion(LocationPreferences.getValue(MapConectaFragment.this
                                    .getActivity(), ".generate.number.os"));
                        }

                        sensorReading = sensorReading1;
                    }


                    // Report the current reading to the server.
                    if (sensorReading != null) {
                        // The presenter's profile source is cast to MapConectaModule to reach its
                        // api; getService(2) is the same call loadMarkers uses for the marks
                        // request.
                        MapConectaModule repository = (MapConectaModule) presenter.interactor.profileSource;
                        repository.api.getService(2).saveLocation(sensorReading, new MapLoadingCallback(repository, presenter));
                    }

                    // Zoom 15 lies inside the 5 to 18 range that onMapReady sets.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                }


            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        loadIndicator = "0";
        // The zoom preferences limit both camera moves and user gestures to levels 5 through 18.
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMinZoomPreference(5f);
        map.setMaxZoomPreference(18f);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // The builder yields the smallest box holding both points: latitudes -17.960158 to
        // -4.389389 and longitudes -80.240574 to -70.395936.
        LatLng point1 = new LatLng(-17.960158, -70.395936);
        LatLng point2 = new LatLng(-4.389389, -80.240574);
        builder.include(point1);
        builder.include(point2);

        try {
            LatLngBounds bounds = builder.build();
            int padding = 0;
            // newLatLngBounds with a padding argument throws if the map view has not been laid out
            // yet, which the catch below absorbs.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            map.moveCamera(cu);
        } catch (Exception e) {
            // The camera keeps its current position if the bounds cannot be applied.
        }

        // Marks load only when the no-permission layout is hidden, which happens only when a
        // permission check has passed.
        if (m_lyNoPermissionUbication.getVisibility() == View.GONE) {
            loadMarkers();
        }
    }

    public final void loadMarkers() {
            // loadIndicator becomes "1" before the request and is kept in the saved state. Markers
            // are therefore requested at most once per map.
            if (loadIndicator.equalsIgnoreCase("0")) {
                // Set before the request is sent, so a second call while the first is still
                // pending returns without sending anything.
                loadIndicator = "1";
                MapConectaPresenter presenter = this.presenter;
                Context context = presenter.context;

                // The version defaults to "1" and is replaced by the stored marks token when one
                // exists; an empty stored string also keeps "1".
                String version = "1";

                boolean notEmpty = !context.getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).getString("pakipe.custom.data.token.v.marks", "").isEmpty();
                if (notEmpty) {
                    version = context.getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).getString("pakipe.custom.data.token.v.marks", "");
                }

                // The loading dialog goes up before the request so that it is visible while the
                // request is pending.
                presenter.view.showLoading();
                MapConectaModule repository = (MapConectaModule) presenter.interactor.profileSource;
                repository.api.getService(2).checkMarksVersion(version, new MarksVersionCallback(repository, presenter));
            }

    }

    /**
     * Converts marks into cluster items, then builds a new ClusterManager on the UI thread, since
     * GoogleMap objects must be changed on the main thread.
     */
    public void showMarkers(List<Mark> result) {


        List<MapMarker> clusterItems = new ArrayList<>();


        // A null list ends here without touching the map.
        if (result == null) {
           return;
        }
        try {
            for (Mark marker : result) {
                LatLng position = new LatLng(marker.getLat(), marker.getLon());

                // Marks titled "2" get flag 1, all others flag 2.
                if (marker.getTitle().equalsIgnoreCase("2")) {
                    clusterItems.add(new MapMarker(position, "", 1));
                } else {
                    clusterItems.add(new MapMarker(position, "", 2));
                }

                MarkerOptions markerOptions = new MarkerOptions().position(position).title(marker.getTitle());

                try {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.transparente));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A detached fragment makes requireNonNull throw, and the outer catch prints that
            // exception.
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                ClusterManager<MapMarker> markerManager = new ClusterManager<>(getActivity(), map);

                // Point the map's camera idle listener at the cluster manager.
                map.setOnCameraIdleListener(markerManager);

                markerManager.addItems(clusterItems);

                MarkerClusterRenderer clusterRenderer = new MarkerClusterRenderer(getActivity(), map, markerManager);
                markerManager.setRenderer(clusterRenderer);
                // cluster() runs after the renderer is set, so the first pass already uses this
                // renderer.
                markerManager.cluster();
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws every cluster, even one holding a single mark, as an icon whose background shows which
     * kind of marks it holds; individual item markers are transparent.
     */
    public static class MarkerClusterRenderer extends DefaultClusterRenderer<MapMarker> {
        // Cluster icons cached by flag and size.
        public SparseArray<BitmapDescriptor> icons = new SparseArray<>();
        public Context context;
        public final float density;
        public final IconGenerator iconGenerator;

        public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<MapMarker> clusterManager) {
            super(context, map, clusterManager);
            // shouldRenderAsCluster below decides on its own and does not read this minimum.
            setMinClusterSize(5);
            this.context = context;
            density = context.getResources().getDisplayMetrics().density;
            iconGenerator = new IconGenerator(context);
            iconGenerator.setBackground(context.getResources().getDrawable(R.drawable.icono_centro_salud));
            TextView textView = new SquareTextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            textView.setTextColor(Color.BLACK);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // IconGenerator writes the text passed to makeIcon into the view with this id.
            textView.setId(R.id.amu_text);
            // Padding is 10 dp converted to pixels; on a screen with density 2.0 that gives 20 px.
            int padding = (int) (density * 10.0F);
            textView.setPadding(padding, padding, padding, padding);
            iconGenerator.setContentView(textView);
        }

        @Override
        public void onBeforeClusterItemRendered(MapMarker item, MarkerOptions markerOptions) {
            // Items drawn on their own get a transparent icon, so only cluster icons are visible.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.transparente));
        }

        @Override
        public boolean shouldRenderAsCluster(Cluster<MapMarker> cluster) {
            // Any cluster with at least one item is drawn as a cluster, so the size minimum set in
            // the constructor has no effect on rendering.
            return cluster.getSize() >= 1;
        }

        @Override
        public void onClusterItemRendered(MapMarker item, Marker marker) {
        }

        @Override
        public int getBucket(Cluster<MapMarker> cluster) {
            // Each size is its own bucket, with no rounding into ranges.
            return cluster.getSize();
        }

        @Override
        public void onBeforeClusterRendered(Cluster<MapMarker> cluster, MarkerOptions markerOptions) {
            int size = cluster.getSize();
            // A cluster mixing marks with different flags uses flag 3.
            int flag = 0;
            // For example, items with flags 1, 1, 2 keep flag 1 for the first two, then get 3 at
            // the third, where the loop stops; items that are all 2 keep flag 2.
            for (MapMarker item : cluster.getItems()) {
                if (flag == 0) {
                    flag = item.getFlag();
                }
                if (flag != item.getFlag()) {
                    flag = 3;
                    break;
                }
            }
            // For example, flag 1 with 7 items gives 100007 and flag 3 with 12 items gives 300012;
            // keys stay distinct while sizes are below 100000.
            int key = 100000 * flag + size;
            BitmapDescriptor icon = icons.get(key);
            // With flag 0 no background is set, so the shared generator keeps the last background
            // it used.
            if (icon == null) {
                if (flag == 1) {
                    // The shared generator's background is changed right before makeIcon, so each
                    // new icon gets the drawable chosen here.
                    iconGenerator.setBackground(context.getResources().getDrawable(R.drawable.icon_tayta));
                } else if (flag == 2) {
                    iconGenerator.setBackground(context.getResources().getDrawable(R.drawable.icono_centro_salud));
                } else if (flag == 3) {
                    iconGenerator.setBackground(context.getResources().getDrawable(R.drawable.icono_centro_salud));
                }
                // Empty text leaves the icon showing only its background, and the result is cached
                // under its key for later clusters.
                icon = BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(""));
                icons.put(key, icon);
            }
            markerOptions.icon(icon);
        }

        @Override
        public String getClusterText(int bucket) {
            // Cluster icons carry no count text for any bucket.
            return "";
        }
    }
}
