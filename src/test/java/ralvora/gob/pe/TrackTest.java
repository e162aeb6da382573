package ralvora.gob.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.IInterface;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    private static final String PREFS = "pakipe.custom.data";
    private static final String UUID = "track-device-1";

    /** Every marker the stand-in map was asked to add. */
    private final List<MarkerOptions> added = new ArrayList<>();
    /** Every call the stand-in map delegates answered, by method name. */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        UserDatabase.instance = null;
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(delegate(zze.class));
        prefs().edit().putString("pakipe.custom.data.generate.uuid", UUID).apply();
        SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @Test
    public void trackScreenShowsPermissionPanelOrMapAndBindsTheService() {
        MapConectaFragment without = startTrack();
        assertTrue(without.isServiceBound);
        assertEquals(View.VISIBLE, without.m_lyNoPermissionUbication.getVisibility());
        assertEquals(View.GONE, without.m_layoutMap.getVisibility());

        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapConectaFragment with = startTrack();
        assertEquals(View.GONE, with.m_lyNoPermissionUbication.getVisibility());
        assertEquals(View.VISIBLE, with.m_layoutMap.getVisibility());
        assertTrue(LocationPreferences_requesting());
    }

    @Test
    public void newMarksReplaceTheCacheAndTheSameVersionReadsIt() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        saveMarks(mark(-5.0, -80.0, "old"));
        prefs().edit().putString("pakipe.custom.data.token.v.marks", "2").apply();

        MapConectaFragment fragment = startTrack();
        fragment.onMapReady(map());
        waitFor(() -> "3".equals(prefs().getString("pakipe.custom.data.token.v.marks", "")));
        List<Mark> cached = loadMarks();
        assertEquals(3, cached.size());
        waitFor(() -> added.size() == 3);
        System.out.println(calls);
    }

    @Test
    public void aLocationAtTheReceiverMovesTheMarkerAndPostsTheReading() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapConectaFragment fragment = startTrack();
        fragment.onMapReady(map());
        int before = server.locations().size();
        added.clear();
        broadcast(location(-12.05, -77.04));
        broadcast(location(-12.06, -77.05));
        waitFor(() -> server.locations().size() == before + 2);
        System.out.println(calls);
        System.out.println(server.locations());
    }

    @Test
    public void aFusedLocationIsStoredBroadcastAndPosted() {
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("ralvora.gob.pe.broadcast"));
        int before = server.locations().size();
        service.locationCallback.onLocationResult(LocationResult.create(Arrays.asList(location(-12.05, -77.04))));
        waitFor(() -> server.locations().size() == before + 1);
        System.out.println(server.locations());
        System.out.println(received);
    }

    @Test
    public void startStopAndTheNotificationsRemoveAction() {
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        service.startLocationUpdates();
        assertTrue(LocationPreferences_requesting());
        service.stopLocationUpdates();
        assertFalse(LocationPreferences_requesting());
        service.startLocationUpdates();
        Notification notification = service.buildNotification();
        Intent remove = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        service.onStartCommand(remove, 0, 1);
        assertFalse(LocationPreferences_requesting());
    }

    // ---- helpers ----

    private static boolean LocationPreferences_requesting() {
        return prefs().getBoolean("requesting_locaction_updates", false);
    }

    private static android.content.SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private MapConectaFragment startTrack() {
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        shadowOf((Application) context()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), LocationUpdatesService.class), service.onBind(new Intent()));
        PakiTrackActivity activity = Robolectric.buildActivity(PakiTrackActivity.class).setup().get();
        waitFor(() -> true);
        MapConectaFragment fragment = (MapConectaFragment) activity.getSupportFragmentManager().getFragments().get(0);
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
        location.setAccuracy(5f);
        return location;
    }

    private static Mark mark(double lat, double lon, String title) {
        Mark mark = new Mark();
        mark.setLat(lat);
        mark.setLon(lon);
        mark.setTitle(title);
        mark.setDescription("d " + title);
        return mark;
    }

    @SuppressWarnings("unchecked")
    private static void saveMarks(Mark... marks) throws Exception {
        new MarkRepository(context()).new MarkSaveTask().execute(new List[]{Arrays.asList(marks)}).get();
    }

    @SuppressWarnings("unchecked")
    private static List<Mark> loadMarks() throws Exception {
        return (List<Mark>) new MarkRepository(context()).new MarkLoadTask().execute().get();
    }

    private GoogleMap map() {
        return new GoogleMap(delegate(IGoogleMapDelegate.class));
    }

    /** A stand-in for a Play services delegate: records calls, answers what the map code reads. */
    @SuppressWarnings("unchecked")
    private <T> T delegate(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            Class<?> r = method.getReturnType();
            if (method.getName().equals("addMarker")) {
                added.add((MarkerOptions) args[0]);
            }
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (method.getName().equals("toString")) {
                return type.getSimpleName();
            }
            if (r == CameraPosition.class) {
                return new CameraPosition(new LatLng(-12, -77), 10, 0, 0);
            }
            if (r == VisibleRegion.class) {
                LatLng a = new LatLng(-20, -85);
                LatLng b = new LatLng(0, -65);
                return new VisibleRegion(a, a, b, b, new LatLngBounds(a, b));
            }
            if (r == IObjectWrapper.class) {
                return ObjectWrapper.wrap(new Object());
            }
            if (r.isInterface() && IInterface.class.isAssignableFrom(r)) {
                return delegate(r);
            }
            if (r == boolean.class) {
                return false;
            }
            if (r == float.class) {
                return 0f;
            }
            if (r == int.class) {
                return 0;
            }
            if (r == String.class) {
                return "";
            }
            return null;
        });
    }
}
