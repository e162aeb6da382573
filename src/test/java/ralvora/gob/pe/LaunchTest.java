/*
 * Finds the launcher activity through the package manager's launch intent, starts it under
 * Robolectric with that intent, and waits until it starts another screen. On a fresh install that
 * screen must be SlideTutorialActivity.
 */
package ralvora.gob.pe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import ralvora.gob.pe.presentation.ui.activities.SlideTutorialActivity.SlideTutorialActivity;

/**
 * Starts the app as the launcher does and prints the screen it reaches (the README's start command).
 */
public class LaunchTest extends AppTest {

    @Test
    public void launcherReachesItsFirstScreen() throws Exception {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());

        // peekNextStartedActivity leaves the intent in the queue for the next line to read;
        // waitFor fails after 15 seconds if nothing starts.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).peekNextStartedActivity();
        System.out.println("Reached " + (next == null ? launcher.getSimpleName() : next.getComponent().getClassName()));
        assertEquals(SlideTutorialActivity.class.getName(), next.getComponent().getClassName());
    }
}
