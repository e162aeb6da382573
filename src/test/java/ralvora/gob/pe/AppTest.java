package ralvora.gob.pe;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.loading.LoadingDialogManager;
import stubs.api.ApiStubServer;

/**
 * Starts the API stand-in once for the run and points the app's API and location post at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // Retrofit hands answers to the main looper, as on a device, only on Android's VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ApiStubServer(Paths.get("stubs/api/data.json"));
            server.start();
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("location.save.url", server.baseUrl() + "location/save");
        }
    }

    /**
     * Each test is a new process: Robolectric doesn't start the manifest's content providers
     * (Firebase, WorkManager), a device does, and no loading dialog is left from an earlier screen.
     */
    @Before
    public void startProcess() throws Exception {
        LoadingDialogManager.instance = null;
        FirebaseApp.clearInstancesForTest();
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        for (ProviderInfo info : context().getPackageManager()
                .getPackageInfo(context().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while the stand-in answers. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
