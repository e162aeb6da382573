/*
 * Robolectric tests that open PakiMainActivity, switch its bottom navigation, and follow its menu
 * rows to the profile, emergency directory, terms and bono screens. Helpers build the main screen
 * with an optional tab tag, drain the main looper, and tap list rows with real touch events. Each
 * opened screen is rebuilt from the intent the menu started, so its extras arrive as they would on
 * a device. Profile data is written straight to shared preferences before the screen that reads it
 * is built.
 */
package ralvora.gob.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.dialog.FragmentTags;
import app.model.profile.Profile;
import ralvora.gob.pe.presentation.ui.activities.DirectoryEmergencyActivity.DirectoryEmergencyActivity;
import ralvora.gob.pe.presentation.ui.activities.ProfileActivity.ProfileActivity;
import ralvora.gob.pe.presentation.ui.activities.TerminosCondicionesActivity.TerminosCondicionesActivity;
import ralvora.gob.pe.presentation.ui.activities.TriajeActivity.TriajeActivity;
import ralvora.gob.pe.presentation.ui.activities.main.PakiMainActivity;
import ralvora.gob.pe.presentation.ui.activities.main.PakiTrackActivity;
import ralvora.gob.pe.presentation.ui.fragment.AlertsFragment;
import ralvora.gob.pe.presentation.ui.fragment.CifrasFragment;
import ralvora.gob.pe.presentation.ui.fragment.MapWebViewFragment;
import ralvora.gob.pe.presentation.ui.fragment.MenuFragment;
import ralvora.gob.pe.presentation.ui.fragment.TriajeFragment;

/**
 * The main screen's bottom navigation and the screens its menu opens.
 */
public class MainScreenTest extends AppTest {

    /**
     * Without a tag no extra is set, and the main screen shows its default tab, the map.
     */
    static PakiMainActivity mainWithTab(String tag) {
        Intent intent = new Intent(context(), PakiMainActivity.class);
        if (tag != null) {
            intent.putExtra(FragmentTags.tagFragment, tag);
        }
        PakiMainActivity main = Robolectric.buildActivity(PakiMainActivity.class, intent).setup().get();
        // A condition that is already true makes waitFor idle the main looper once, running the
        // work that setup posted.
        waitFor(() -> true);
        return main;
    }

    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** A finger tap on a row, as RecyclerTouchListener sees one. */
    static void tapRow(RecyclerView list, int position) {
        // Waits until the row is laid out, because a position that is not yet bound has no view
        // holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the RecyclerView, so the centre is in the list's
        // coordinates; for example, a row at top 100 with height 50 gives y = 125.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN followed 10 ms later by an UP at the same spot, with no meta state, both sent to
        // the list, make one tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a menu entry and starts the screen it asks for. */
    static <T extends Activity> T openFromMenu(int position, Class<T> screen) {
        PakiMainActivity main = mainWithTab(FragmentTags.menuTag);
        tapRow(((MenuFragment) shown(main)).m_rvMenus, position);
        // The intent is taken off the queue here, and the opened screen is built from it so it
        // gets the extras the menu put in.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void assertBackButtonLeaves(Activity screen) {
        screen.findViewById(R.id.btn_back).performClick();
        // also lets the click debouncer enable clicks again, as the device's looper would
        waitFor(() -> true);
        // isFinishing is true once the screen has called finish().
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bottomNavigationSwapsTabsAndIgnoresBack() {
        PakiMainActivity main = mainWithTab(null);
        MapWebViewFragment map = (MapWebViewFragment) shown(main);
        WebView web = map.m_LiveWebView;
        assertEquals("https://visor.geoperu.gob.pe/#", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, map.m_progressCircular.getVisibility());
        // The shadow web view only records the URL, so the page-finished callback is fired by hand
        // through its WebViewClient to check that the progress circle gets hidden.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://visor.geoperu.gob.pe/#");
        assertEquals(View.GONE, map.m_progressCircular.getVisibility());

        // Each tab click swaps the fragment in frame_container, and each wait checks the new
        // fragment's type.
        main.findViewById(R.id.ic_alertas).performClick();
        waitFor(() -> shown(main) instanceof AlertsFragment);
        main.findViewById(R.id.ic_menu).performClick();
        waitFor(() -> shown(main) instanceof MenuFragment);
        main.findViewById(R.id.ic_mapa).performClick();
        waitFor(() -> shown(main) instanceof MapWebViewFragment);

        // This icon starts PakiTrackActivity instead of swapping a fragment.
        main.findViewById(R.id.ic_rastrar).performClick();
        assertEquals(PakiTrackActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        // Back on the main screen must not finish it.
        assertFalse(main.isFinishing());
    }

    @Test
    public void tagExtraOpensTheNamedScreen() {
        // Each tag constant opens its matching fragment in a new main screen.
        assertTrue(shown(mainWithTab(FragmentTags.menuTag)) instanceof MenuFragment);
        assertTrue(shown(mainWithTab(FragmentTags.alertsTag)) instanceof AlertsFragment);
        assertTrue(shown(mainWithTab(FragmentTags.cifrasTag)) instanceof CifrasFragment);
        assertTrue(shown(mainWithTab(FragmentTags.triajeTag)) instanceof TriajeFragment);
    }

    static void storeProfile(String nationality, String type, String number, String digit, String ubigeo) {
        Profile profile = new Profile();
        profile.setPhoneNumber("900000000");
        profile.setNationality(nationality);
        profile.setIdentityDocumentType(type);
        profile.setIdentityDocumentNumber(number);
        profile.setDigitVerified(digit);
        profile.setCodeUbigeo(ubigeo);
        // commit, not apply, so the data is written before the screen that reads it is built.
        context().getSharedPreferences("conectagob", Context.MODE_PRIVATE).edit()
                .putString("userdata", new Gson().toJson(profile)).commit();
    }

    static String rowText(RecyclerView rows, int position, int viewId) {
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void profileListsTheStoredProfile() {
        storeProfile("Perú", "DNI", "12345678", "9", "150101");
        ProfileActivity screen = openFromMenu(0, ProfileActivity.class);
        RecyclerView rows = screen.m_rvProfile;
        assertEquals(4, rows.getAdapter().getItemCount());
        // Expected rows in order: the phone with the +51 prefix, the nationality, the document
        // number and check digit joined by a hyphen, and the ubigeo code.
        String[] details = {"+51 900000000", "Perú", "12345678-9", "150101"};
        for (int i = 0; i < details.length; i++) {
            assertEquals(details[i], rowText(rows, i, R.id.tviSubTitle));
        }
        assertBackButtonLeaves(screen);

        // a foreign resident's profile has no ubigeo row
        storeProfile("Chile", "CE", "000123456", null, null);
        // A new ProfileActivity, started without an intent, re-reads the profile just stored.
        RecyclerView foreign = Robolectric.buildActivity(ProfileActivity.class).setup().get().m_rvProfile;
        assertEquals(3, foreign.getAdapter().getItemCount());
        // With no ubigeo row, position 2 holds the document row, titled for the CE type.
        assertEquals("Número de Carne extranjería", rowText(foreign, 2, R.id.tviTitle));
        assertEquals("000123456", rowText(foreign, 2, R.id.tviSubTitle));
    }

    @Test
    public void directoryAsksForCallPermissionThenDials() {
        DirectoryEmergencyActivity screen = openFromMenu(1, DirectoryEmergencyActivity.class);
        assertEquals(4, screen.m_RvDirectory.getAdapter().getItemCount());

        tapRow(screen.m_RvDirectory, 1);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        Intent asked = shadowOf(screen).getNextStartedActivity();
        // The first tap only asks for CALL_PHONE; no call intent may start before the answer
        // arrives.
        assertTrue(asked == null || !Intent.ACTION_CALL.equals(asked.getAction()));

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is made in the shadow application, and then the result the system would
        // deliver is passed in by hand; 0 is PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:106", call.getDataString());

        // With the permission now held, a tap dials at once and asks for nothing.
        tapRow(screen.m_RvDirectory, 3);
        assertEquals("tel:117", shadowOf(screen).getNextStartedActivity().getDataString());

        screen.onBackPressed();
        // Unlike the main screen, back leaves the directory.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyPolicyShowsTheTermsFromTheApi() {
        TerminosCondicionesActivity screen = openFromMenu(2, TerminosCondicionesActivity.class);
        // The privacy entry opens the terms screen with TERMS_TYPE 1, and its title and text come
        // from the stub server.
        assertEquals("1", screen.getIntent().getStringExtra("TERMS_TYPE"));
        waitFor(() -> screen.m_tvTitle.getText().toString().equals("Términos y condiciones"));
        // The body keeps the line break from the served text.
        assertEquals("Texto de los términos y condiciones.\nSegunda línea.",
                screen.m_tvTerminosCondiciones.getText().toString());
        assertBackButtonLeaves(screen);
    }

    @Test
    public void bonoOpensTheBonoPage() {
        // Menu row 3 opens TriajeActivity as a web page screen titled Bono.
        TriajeActivity screen = openFromMenu(3, TriajeActivity.class);
        assertEquals("https://www.bfu.gob.pe", shadowOf(screen.m_LiveWebView).getLastLoadedUrl());
        assertNotNull(screen.m_lblNavTitle);
        assertEquals("Bono", screen.m_lblNavTitle.getText().toString());
        assertBackButtonLeaves(screen);
    }
}
