/*
 * Robolectric tests for the track screen (PakiTrackActivity hosting MapConectaFragment), the marks
 * cache written and read through MarkRepository's tasks, and LocationUpdatesService. setUp clears
 * the shared database and broadcast singletons, stores the device id the location post needs and
 * adds an accelerometer, so each test starts from the same state. startTrack registers a freshly
 * created service's binder before the activity is built, so the fragment binds to that exact
 * instance. Maps are GoogleMap objects over proxies from delegate, which record added and removed
 * markers, the camera target and the zoom range in fields the tests assert on. Server posts are
 * read from the inherited server's locations() after waitFor polls for them.
 */
package ralvora.gob.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.IInterface;
import android.provider.Settings;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.local.mark.MarkRepository;
import app.model.sensor.Mark;
import pe.com.mileza.covidperu.data.room.database.UserDataBase.UserDatabase;
import ralvora.gob.pe.presentation.ui.activities.main.PakiTrackActivity;
import ralvora.gob.pe.presentation.ui.fragment.MapConectaFragment;
import ralvora.gob.pe.presentation.ui.model.map.LocationUpdatesService;

/**
 * Track: PakiTrackActivity with MapConectaFragment, the marks cache and LocationUpdatesService.
 * Play services is not on these machines: the tests hand the fragment a GoogleMap over a stand-in
 * delegate and the service's location callback a LocationResult.
 */
public class TrackTest extends AppTest {

    /**
     * Written under the splash's uuid key in setUp; every posted reading is expected to carry it
     * as deviceId.
     */
    private static final String UUID = "track-device-1";
    /**
     * Preference holding the marks version last cached; a test seeds "2" and expects the screen to
     * replace it with the version the server answers.
     */
    private static final String VERSION_KEY = "pakipe.custom.data.token.v.marks";

    /** Markers the stand-in map was asked to add, and those removed again. */
    private final List<MarkerOptions> added = new ArrayList<>();
    /**
     * Filled by a marker proxy's remove, holding the MarkerOptions whose addMarker call created
     * that marker, so a removal can be matched to an earlier entry of added.
     */
    private final List<MarkerOptions> removed = new ArrayList<>();
    /** Where CameraUpdateFactory.newLatLngZoom last pointed. */
    private LatLng cameraTarget;
    /** The zoom range the map was given. */
    private float minZoom, maxZoom;
    /** The track screen that startTrack opened last. */
    private static ActivityController<PakiTrackActivity> track;

    /**
     * Runs before each test; the order matters only in that the singletons are reset before
     * anything reads preferences or broadcasts.
     */
    @Before
    public void setUp() throws Exception {
        // A new process: no database or local broadcasts left from an earlier test's application.
        if (UserDatabase.instance != null) {
            UserDatabase.instance.close();
        }
        UserDatabase.instance = null;
        // mInstance is LocalBroadcastManager's private singleton; setting it to null makes the
        // next getInstance build a manager for this test's context, so receivers registered
        // earlier get nothing.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // Both factories receive proxies built without a marker; the newLatLngZoom case in
        // delegate is what later sets cameraTarget.
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class, null));
        BitmapDescriptorFactory.zza(delegate(zze.class, null));
        // The location post is refused without the device id the splash stores.
        prefs().edit().putString("pakipe.custom.data.generate.uuid", UUID).apply();
        // Without this, getDefaultSensor(TYPE_ACCELEROMETER) has nothing to return and the sensor
        // events sent later have no sensor to come from.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @Test
    public void trackScreenShowsPermissionPanelOrMapAndBindsTheService() {
        // Permission has not been granted yet, so the first screen shows the panel and the service
        // flag is still false.
        MapConectaFragment without = startTrack();
        assertEquals(View.VISIBLE, without.m_lyNoPermissionUbication.getVisibility());
        assertEquals(View.GONE, without.m_layoutMap.getVisibility());
        assertFalse(requesting());
        // The panel's button asks for the permission; once granted, its answer shows the map.
        without.m_btnEnabledPermission.performClick();
        // The fragment's host is needed to replay permission answers, since no dialog runs under
        // Robolectric.
        PakiTrackActivity host = (PakiTrackActivity) without.getActivity();
        // Denied, it opens this app's own settings page.
        host.onRequestPermissionsResult(shadowOf(host).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is addressed by a package: URI built from this app's package name.
        assertEquals("package:ralvora.gob.pe", settings.getDataString());
        // Granted in the shadow application as well as in the answer, so a permission check made
        // after the answer also passes.
        grantLocation();
        host.onRequestPermissionsResult(shadowOf(host).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, without.m_layoutMap.getVisibility());

        // A second, fresh activity, opened with the permission already in place.
        MapConectaFragment with = startTrack();
        assertEquals(View.GONE, with.m_lyNoPermissionUbication.getVisibility());
        assertEquals(View.VISIBLE, with.m_layoutMap.getVisibility());
        // Updates started on connect: the flag is set and only the stop button is enabled.
        assertTrue(requesting());
        assertTrue(with.stopUpdatesButton.isEnabled());
        assertFalse(with.startUpdatesButton.isEnabled());
    }

    @Test
    public void marksOfANewVersionReplaceTheCacheAndTheSameVersionShowsTheCache() throws Exception {
        grantLocation();
        saveMarks(mark(-5.0, -80.0, "old"));
        prefs().edit().putString(VERSION_KEY, "2").apply();
        startTrack().onMapReady(map());
        // Three markers means every mark of the answer was drawn; "old" is gone from the cache
        // read just after, proving a replace rather than an append.
        waitFor(() -> added.size() == 3);
        assertEquals("3", prefs().getString(VERSION_KEY, ""));
        List<Mark> cached = loadMarks();
        assertEquals(Arrays.asList("Centro de salud Arequipa", "Hospital de referencia", "Centro de salud Lima"),
                descriptions(cached));
        // Compared as sets because the cache reads newest first while markers are added in answer
        // order.
        assertEquals(positions(cached), positions(added));

        // The stored version is now the stand-in's: the screen shows the cache, not the stand-in's marks.
        saveMarks(mark(-5.0, -80.0, "cached"));
        // Cleared so only the second screen's markers are counted.
        added.clear();
        startTrack().onMapReady(map());
        waitFor(() -> added.size() == 1);
        assertEquals(new LatLng(-5.0, -80.0), added.get(0).getPosition());
        assertEquals(Arrays.asList("d cached"), descriptions(loadMarks()));
    }

    @Test
    public void markCacheReplacesAllMarksAndReadsThemNewestFirst() throws Exception {
        saveMarks(mark(-1, -71, "a"), mark(-2, -72, "b"));
        List<Mark> read = loadMarks();
        // Saved as a then b, read as b then a: the newest is first. Descriptions are "d " plus the
        // title, as built by mark.
        assertEquals(Arrays.asList("d b", "d a"), descriptions(read));
        assertEquals("b", read.get(0).getTitle());
        assertEquals(-2, read.get(0).getLat(), 0);
        assertEquals(-72, read.get(0).getLon(), 0);

        // A save of only c leaves only c, so each save drops every earlier mark.
        saveMarks(mark(-3, -73, "c"));
        assertEquals(Arrays.asList("d c"), descriptions(loadMarks()));
        // An empty save empties the cache.
        saveMarks();
        assertTrue(loadMarks().isEmpty());
    }

    @Test
    public void aLocationAtTheReceiverMovesTheMarkerAndPostsTheReading() {
        grantLocation();
        startTrack().onMapReady(map());
        waitFor(() -> added.size() == 3);
        // Taken after the marks are drawn, so only posts caused by the two broadcasts are counted.
        int before = server.locations().size();

        broadcast(location(-12.05, -77.04));
        MarkerOptions first = added.get(added.size() - 1);
        broadcast(location(-12.06, -77.05));
        MarkerOptions second = added.get(added.size() - 1);
        assertEquals("Mi ubicación actual", second.getTitle());
        assertEquals(new LatLng(-12.06, -77.05), second.getPosition());
        // Only the first location's marker was removed; the second is still on the map.
        assertEquals(Arrays.asList(first), removed);
        assertEquals(new LatLng(-12.06, -77.05), cameraTarget);
        // The zoom range is read from the values the proxy recorded for setMinZoomPreference and
        // setMaxZoomPreference.
        assertEquals(5f, minZoom, 0);
        assertEquals(18f, maxZoom, 0);

        waitFor(() -> server.locations().size() == before + 2);
        // Found by latitude rather than by index, so the check doesn't depend on which of the two
        // posts arrived first.
        JsonObject posted = server.locations().stream()
                .filter(r -> r.get("lat").getAsDouble() == -12.06).findFirst().get();
        assertEquals(UUID, posted.get("deviceId").getAsString());
        assertEquals(-77.05, posted.get("lon").getAsDouble(), 0);
        assertEquals("android", posted.get("os").getAsString());
    }

    @Test
    public void afterAPauseOrARecreationTheScreenListensOnceAndShowsTheMarksAgain() {
        grantLocation();
        MapConectaFragment fragment = startTrack();
        fragment.onMapReady(map());
        waitFor(() -> added.size() == 3);

        track.pause().resume();
        Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 10f}).build());
        // A first z reading of 10 gives 8.0, the same 80% as the service test's readings, so the
        // listener is still attached after resume.
        assertEquals(8.0, fragment.valuesAccelerometro[2], 1e-4);
        // One receiver: one current-location marker.
        broadcast(location(-12.05, -77.04));
        // 3 marks plus 1 location marker; a second registered receiver would have made it 5.
        assertEquals(4, added.size());

        added.clear();
        track.recreate();
        // The recreated activity holds a new fragment in frame_container, so it is looked up again
        // rather than reused.
        MapConectaFragment recreated = (MapConectaFragment) track.get().getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        recreated.onMapReady(map());
        waitFor(() -> added.size() == 3);
    }

    @Test
    public void aServiceThatDiedLeavesStopHarmlessAndIsStillUnbound() {
        grantLocation();
        MapConectaFragment fragment = startTrack();
        fragment.serviceConnection.onServiceDisconnected(new ComponentName(context(), LocationUpdatesService.class));
        assertTrue(fragment.stopUpdatesButton.isEnabled());
        fragment.stopUpdatesButton.performClick();

        track.stop();
        // The shadow application lists connections passed to unbindService; finding this one
        // proves the unbind happened after the disconnect.
        assertTrue(shadowOf((Application) context()).getUnboundServiceConnections().contains(fragment.serviceConnection));
    }

    @Test
    public void aFusedLocationIsStoredBroadcastAndPostedWithTheAccelerometer() {
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        List<Location> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getParcelableExtra("ralvora.gob.pe.location"));
            }
        }, new IntentFilter("ralvora.gob.pe.broadcast"));
        Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{1f, 2f, 10f}).build());
        int before = server.locations().size();

        Location location = location(-12.07, -77.06);
        // Two locations are delivered; only the last, (-12.07, -77.06), is expected in
        // preferences, in the broadcast and in the post, never the (0.1, 0.1) one.
        service.locationCallback.onLocationResult(LocationResult.create(Arrays.asList(location(0.1, 0.1), location)));
        // Waits for the post and the broadcast together, since they can arrive separately.
        waitFor(() -> server.locations().size() == before + 1 && !received.isEmpty());
        assertEquals("-12.07", prefs().getString("pakipe.custom.data.user.location.latitude", ""));
        assertEquals("-77.06", prefs().getString("pakipe.custom.data.user.location.longitude", ""));
        assertEquals(Arrays.asList(location), received);
        JsonObject posted = server.locations().get(before);
        // Read as a string because the post body may hold its values as strings.
        assertEquals("-12.07", posted.get("lat").getAsString());
        assertEquals(UUID, posted.get("deviceId").getAsString());
        // The listener's high-pass filter keeps 80% of a first reading.
        assertEquals(0.8, posted.get("accelerometerX").getAsDouble(), 1e-4);
        // Sent 1, 2 and 10 on x, y and z; at 80% they become 0.8, 1.6 and 8.0.
        assertEquals(1.6, posted.get("accelerometerY").getAsDouble(), 1e-4);
        assertEquals(8.0, posted.get("accelerometerZ").getAsDouble(), 1e-4);
    }

    @Test
    public void startAndStopSetTheFlagAndTheNotificationsRemoveActionStopsUpdates() {
        ServiceController<LocationUpdatesService> controller = Robolectric.buildService(LocationUpdatesService.class).create();
        LocationUpdatesService service = controller.get();
        service.startLocationUpdates();
        assertTrue(requesting());
        service.stopLocationUpdates();
        assertFalse(requesting());

        service.startLocationUpdates();
        Notification notification = service.buildNotification();
        // The action's PendingIntent is unwrapped to its saved Intent so it can be replayed
        // through the controller.
        Intent remove = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        controller.withIntent(remove).startCommand(0, 1);
        assertFalse(requesting());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        // The preferences file the app keeps its keys in; reading and writing it here lets tests
        // seed and check the app's stored state.
        return context().getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE);
    }

    private static boolean requesting() {
        // A key never written reads as false, so a fresh test starts with updates off.
        return prefs().getBoolean("requesting_locaction_updates", false);
    }

    private static SensorManager sensors() {
        return (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
    }

    private static void grantLocation() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the track screen with the location service bound as the system would bind it. */
    private static MapConectaFragment startTrack() {
        // The service is created first so its binder can be registered for the component;
        // bindService from the fragment then connects to this instance.
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        shadowOf((Application) context()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), LocationUpdatesService.class), service.onBind(new Intent()));
        // setup drives create, start and resume, which is where the fragment is expected to bind.
        track = Robolectric.buildActivity(PakiTrackActivity.class).setup();
        PakiTrackActivity activity = track.get();
        // Called with a condition that is already true, only for what waitFor does besides
        // checking it, before the bound state is read; broadcast does the same after sending.
        waitFor(() -> true);
        MapConectaFragment fragment = (MapConectaFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        assertTrue(fragment.isServiceBound);
        // Same instance, not just the same class, so tests can drive the service the screen uses.
        assertSame(service, fragment.locationService);
        return fragment;
    }

    private static void broadcast(Location location) {
        LocalBroadcastManager.getInstance(context())
                .sendBroadcast(new Intent("ralvora.gob.pe.broadcast").putExtra("ralvora.gob.pe.location", location));
        waitFor(() -> true);
    }

    private static Location location(double lat, double lon) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lon);
        // A fixed accuracy, so every reading built here is complete.
        location.setAccuracy(5f);
        return location;
    }

    private static Mark mark(double lat, double lon, String title) {
        Mark mark = new Mark();
        mark.setLat(lat);
        mark.setLon(lon);
        mark.setTitle(title);
        // The description is "d " plus the title, which is what descriptions() returns for
        // assertions.
        mark.setDescription("d " + title);
        return mark;
    }

    @SuppressWarnings("unchecked")
    private static void saveMarks(Mark... marks) throws Exception {
        // The task takes a varargs of lists, hence the raw array and the unchecked cast; get
        // blocks until the save has finished.
        new MarkRepository(context()).new MarkSaveTask().execute(new List[]{Arrays.asList(marks)}).get();
    }

    @SuppressWarnings("unchecked")
    private static List<Mark> loadMarks() throws Exception {
        return (List<Mark>) new MarkRepository(context()).new MarkLoadTask().execute().get();
    }

    private static List<String> descriptions(List<Mark> marks) {
        return marks.stream().map(Mark::getDescription).collect(Collectors.toList());
    }

    private static Set<LatLng> positions(List<?> marks) {
        // Takes Marks or MarkerOptions so the cache and the drawn markers compare as LatLng sets;
        // a set ignores order and duplicates, so counts are checked separately with added.size().
        return marks.stream().map(m -> m instanceof Mark ? new LatLng(((Mark) m).getLat(), ((Mark) m).getLon())
                : ((MarkerOptions) m).getPosition()).collect(Collectors.toSet());
    }

    private GoogleMap map() {
        // A GoogleMap whose delegate is a proxy with no marker, so calls on it record into this
        // test's fields.
        return new GoogleMap(delegate(IGoogleMapDelegate.class, null));
    }

    /**
     * Stands in for a Play services delegate (map, marker, factories): answers what the map code
     * reads, with a camera close enough that each mark is its own cluster, and records markers.
     */
    @SuppressWarnings("unchecked")
    private <T> T delegate(Class<T> type, MarkerOptions marker) {
        // Each call is answered first by method name, then, if the name case didn't return, by
        // return type; calls that only record state break out of the switch and get a return-type
        // default.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            switch (method.getName()) {
                // Identity equality and hash, so proxies work as map and set keys.
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "addMarker":
                    added.add((MarkerOptions) args[0]);
                    // The returned marker proxy carries these options, so its remove and
                    // getPosition refer back to them.
                    return delegate(r, (MarkerOptions) args[0]);
                case "remove":
                    removed.add(marker);
                    return null;
                case "getPosition": return marker.getPosition();
                case "newLatLngZoom": cameraTarget = (LatLng) args[0]; break;
                case "setMinZoomPreference": minZoom = (float) args[0]; break;
                case "setMaxZoomPreference": maxZoom = (float) args[0]; break;
                default: break;
            }
            if (r == CameraPosition.class) {
                // A camera at (-12, -77) with zoom 20; the other two arguments are tilt and
                // bearing, both 0.
                return new CameraPosition(new LatLng(-12, -77), 20, 0, 0);
            }
            if (r == VisibleRegion.class) {
                LatLng sw = new LatLng(-20, -85);
                LatLng ne = new LatLng(0, -65);
                // Corners from south-west (-20, -85) to north-east (0, -65), passed in near-left,
                // near-right, far-left, far-right order, with bounds spanning the same box.
                return new VisibleRegion(sw, new LatLng(-20, -65), new LatLng(0, -85), ne, new LatLngBounds(sw, ne));
            }
            if (r == IObjectWrapper.class) {
                return ObjectWrapper.wrap(new Object());
            }
            if (IInterface.class.isAssignableFrom(r)) {
                // Other delegate interfaces get another proxy carrying the same marker, so nested
                // delegates keep recording.
                return delegate(r, marker);
            }
            // Defaults for the remaining return types: false, 0, 0f, an empty string, or null for
            // objects and void.
            return r == boolean.class ? false : r == float.class ? 0f : r == int.class ? 0 : r == String.class ? "" : null;
        });
    }
}
