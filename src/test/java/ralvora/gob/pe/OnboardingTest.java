/*
 * Robolectric tests that walk through onboarding screen by screen against the ApiStubServer: the
 * splash's version check, device id and push token update, the four-page tutorial, the
 * registration form's rules and submission, and the Bluetooth and location permission steps.
 * Helpers click views, wait for the next started intent or for a dialog holding a view, and point
 * the app's Retrofit at a refusing address to force network errors. State passes between steps
 * through LocationPreferences and shared preferences, where registration stores the device id, the
 * profile and the registered mark that the splash reads.
 */
package ralvora.gob.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.dialog.FragmentTags;
import app.net.CodeName;
import app.util.LocationPreferences;
import core.android.app.domain.model.nationality.Nationality;
import ralvora.gob.pe.presentation.ui.activities.AuthUserActivity.PermissionDetailActivity;
import ralvora.gob.pe.presentation.ui.activities.NewAccountActivity.NewAccountActivity;
import ralvora.gob.pe.presentation.ui.activities.SlideTutorialActivity.SlideTutorialActivity;
import ralvora.gob.pe.presentation.ui.activities.SplashActivity.SplashActivity;
import ralvora.gob.pe.presentation.ui.activities.TerminosCondicionesActivity.TerminosCondicionesActivity;
import ralvora.gob.pe.presentation.ui.activities.main.PakiMainActivity;

/**
 * Onboarding as a new user runs it: splash (version check, device id, push token), tutorial,
 * registration and permissions, against the API stand-in.
 */
public class OnboardingTest extends AppTest {

    private static String pref(String key) {
        return LocationPreferences.getValue(context(), key);
    }

    /** Clicks a view, then lets ButterKnife's debounce re-enable clicks. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Peeks while waiting so nothing is taken early, then takes the intent so a later call sees
     * the one after it.
     */
    private static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the dialog holding the view (not the loading dialog) to show, and returns that view. */
    private static View shownDialogView(int id) {
        // Only the latest dialog is checked; the loading dialog may sit on top for a while, so the
        // wait lasts until the newest dialog is the one holding the view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** A service like the app's whose connections are refused. */
    private static ApiService refusedService() {
        // Uses the app's Retrofit setup, so only the base URL differs; callers swap this into
        // ApiClient and restore the saved service in a finally block.
        return ApiClient.getInstance().retrofit.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(ApiService.class);
    }

    @Test
    public void splashRoutesRegisteredUserToAlertsAndSendsPushTokenOnce() {
        // This stored mark makes the splash treat the user as registered and route to the main
        // screen.
        LocationPreferences.saveValue(context(), "pakipe.custom.data.token.uiid", "1");
        Intent launch = new Intent(context(), SplashActivity.class).putExtra("title", "Aviso");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent next = nextStarted(splash);
        assertEquals(PakiMainActivity.class.getName(), next.getComponent().getClassName());
        // A registered user lands on the alerts tab.
        assertEquals(FragmentTags.alertsTag, next.getStringExtra(FragmentTags.tagFragment));
        // The download flag lives in a preferences file of its own.
        assertEquals("1", context().getSharedPreferences("pakipe.custom.data", 0).getString("pakipe.custom.data.data.download", ""));
        String uuid = pref("pakipe.custom.data.generate.uuid");
        // The splash creates a device id on first launch.
        assertFalse(uuid.isEmpty());

        // What the token listener does once Firebase hands over a token.
        LocationPreferences.saveValue(splash, ".user.device.token", "push-1");
        splash.presenter.updateUserDevice("push-1");
        // The first update sends push-1 and, once the stub server answers, sets
        // .user.update.device to 1.
        waitFor(() -> "1".equals(pref(".user.update.device")));
        splash.presenter.updateUserDevice("push-2");
        shadowOf(Looper.getMainLooper()).idle();
        // With that flag set, the second token is not sent, so the server still holds push-1 for
        // this device id.
        assertEquals("push-1", server.deviceTokens().get(uuid).get("tokenDevice").getAsString());

        // The next launch keeps the device id.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PakiMainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals(uuid, pref("pakipe.custom.data.generate.uuid"));
    }

    @Test
    public void versionCheckUpdateShowsStoreDialog() {
        // Lowers the installed version name so the version check reports that an update is needed.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionName = "0.9";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        View update = shownDialogView(R.id.btnActualizar);
        // The dialog cannot be dismissed, and the splash starts nothing until the user updates.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        update.performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update button opens the package's store page with ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=ralvora.gob.pe", store.getDataString());
    }

    @Test
    public void versionCheckErrorRetryRepeatsCheck() {
        ApiService service = ApiClient.getInstance().service;
        // The version check runs during setup, so the refused service must be in place before the
        // splash is built.
        ApiClient.getInstance().service = refusedService();
        SplashActivity splash;
        View retry;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            retry = shownDialogView(R.id.btnRetry);
        } finally {
            // Restored before the retry so the repeated check reaches the stub server.
            ApiClient.getInstance().service = service;
        }
        assertNull(shadowOf(splash).peekNextStartedActivity());
        retry.performClick();
        // With no registered mark stored, a successful check leads to the tutorial.
        assertEquals(SlideTutorialActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void tutorialShowsFourSlidesThenOpensRegistration() {
        SlideTutorialActivity tutorial = Robolectric.buildActivity(SlideTutorialActivity.class).setup().get();
        // Each page's active dot colour, indexed by page.
        int[] active = tutorial.getResources().getIntArray(R.array.array_dot_active);

        assertEquals(4, tutorial.m_ViewPager.getAdapter().getCount());
        // Pages are attached to the pager, not only counted by the adapter.
        assertTrue(tutorial.m_ViewPager.getChildCount() > 0);
        for (int page = 0; page < 4; page++) {
            tutorial.m_ViewPager.setCurrentItem(page);
            assertEquals(4, tutorial.m_lyDotsLayout.getChildCount());
            // Moving to a page gives that page's dot its active colour, and the dot row keeps
            // exactly four dots.
            assertEquals(active[page], tutorial.dots[page].getCurrentTextColor());
            // The understood button shows only on the last page, index 3.
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, tutorial.m_btnEntendido.getVisibility());
        }
        click(tutorial, R.id.btnEntendido);
        assertEquals(NewAccountActivity.class.getName(), nextStarted(tutorial).getComponent().getClassName());
    }

    private static NewAccountActivity openRegistration() {
        NewAccountActivity form = Robolectric.buildActivity(NewAccountActivity.class).setup().get();
        // The nationality list starts with a placeholder, so more than one entry means the catalog
        // has loaded.
        waitFor(() -> form.nationalities.size() > 1);
        return form;
    }

    /**
     * Sets every field on each call, so a test can change one value and submit again.
     */
    private static void fill(NewAccountActivity form, String phone, String document, String digit, String ubigeo, boolean terms) {
        form.m_etPhoneNumber.setText(phone);
        form.m_etDocumentNumber.setText(document);
        form.m_etDigitoVerificador.setText(digit);
        form.m_etNumeroUbigeo.setText(ubigeo);
        form.m_chkTC.setChecked(terms);
    }

    @Test
    public void registrationRegistersAndRetriesAfterServerError() {
        // A stored push token, expected in the sent profile as tokenDevice.
        LocationPreferences.saveValue(context(), ".user.device.token", "push-9");
        NewAccountActivity form = openRegistration();
        // The stand-in's six countries after the placeholder (the asset would give more).
        assertEquals(7, form.nationalities.size());
        // Peru is preselected, matching the form's Peruvian mode.
        assertEquals("pe", ((Nationality) form.m_spNacionalidad.getSelectedItem()).getCode());
        fill(form, "912345678", "12345678", "3", "150101", true);

        ApiService service = ApiClient.getInstance().service;
        ApiClient.getInstance().service = refusedService();
        View retry;
        try {
            // The first submission goes to the refusing address and must end in the retry dialog
            // without starting anything.
            click(form, R.id.btn_ingresar);
            retry = shownDialogView(R.id.btnRetry);
        } finally {
            ApiClient.getInstance().service = service;
        }
        assertNull(shadowOf(form).peekNextStartedActivity());
        // With the service restored, the retry reaches the stub server.
        retry.performClick();

        assertEquals(PermissionDetailActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        // The stub server keys stored profiles by the device id the app keeps in preferences.
        JsonObject sent = server.profiles().get(pref("pakipe.custom.data.generate.uuid"));
        assertEquals("12345678", sent.get("identityDocumentNumber").getAsString());
        assertEquals("DNI", sent.get("identityDocumentType").getAsString());
        assertEquals("150101", sent.get("codeUbigeo").getAsString());
        assertEquals("push-9", sent.get("tokenDevice").getAsString());
        // The profile is also saved locally as JSON under userdata in the conectagob preferences.
        JsonObject saved = JsonParser.parseString(context().getSharedPreferences("conectagob", 0).getString("userdata", "")).getAsJsonObject();
        assertEquals("912345678", saved.get("phoneNumber").getAsString());
        assertEquals("pe", saved.get("nationality").getAsString());
        // Registration stores the registered mark that sends later launches past onboarding.
        assertEquals("1", pref("pakipe.custom.data.token.uiid"));
    }

    @Test
    public void registrationHelpImagesAndTermsOpen() {
        NewAccountActivity form = openRegistration();
        for (int help : new int[]{R.id.ic_digit_help, R.id.ic_ubigeo_help}) {
            click(form, help);
            shownDialogView(R.id.image_help);
            // Dismissing each help dialog lets the next wait find the new dialog as the latest
            // one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        click(form, R.id.btn_tc);
        Intent terms = nextStarted(form);
        assertEquals(TerminosCondicionesActivity.class.getName(), terms.getComponent().getClassName());
        // The terms link opens the same terms type as the menu's privacy entry.
        assertEquals("1", terms.getStringExtra("TERMS_TYPE"));
    }

    @Test
    public void registrationFormRulesShowErrorsAndSendNothing() {
        NewAccountActivity form = openRegistration();
        // Profiles the stub server holds beforehand, used at the end to show that no rejected
        // attempt sent one.
        int before = server.profiles().size();

        // Each case breaks one rule while the rest stay valid: an 8-digit phone, a phone starting
        // with 8, a 7-digit DNI, an empty check digit, a 4-digit ubigeo, and unchecked terms.
        fill(form, "91234567", "12345678", "3", "150101", true);
        assertRejected(form, form.m_etPhoneNumber, "Ingrese número de celular válido");
        fill(form, "812345678", "12345678", "3", "150101", true);
        assertRejected(form, form.m_etPhoneNumber, "Ingrese número de celular válido");
        fill(form, "912345678", "1234567", "3", "150101", true);
        assertRejected(form, form.m_etDocumentNumber, "Ingrese número de documento de 8 dígitos.");
        fill(form, "912345678", "12345678", "", "150101", true);
        assertRejected(form, form.m_etDigitoVerificador, "Ingrese su dígito verificador");
        fill(form, "912345678", "12345678", "3", "1501", true);
        assertRejected(form, form.m_etNumeroUbigeo, "Ingrese su código de ubigeo válido");
        fill(form, "912345678", "12345678", "3", "150101", false);
        // The terms rule has no field, so its message is read from the toast.
        assertRejected(form, null, "Debe aceptar las políticas y privacidad");

        // Foreigner mode: nationality placeholder, document type, CE and passport lengths.
        ((RadioButton) form.findViewById(R.id.rbt_extranjero)).setChecked(true);
        // Lets the mode change run its posted view updates before the hidden check-digit row is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, form.m_rlayoutDigito.getVisibility());
        fill(form, "912345678", "12345678", "", "", true);
        // The nationality placeholder is still selected after the mode switch.
        assertRejected(form, null, "Seleccione una nacionalidad válida");
        form.m_spNacionalidad.setSelection(2);
        // Position 0 of the document type spinner is expected to be rejected as no type chosen.
        form.m_spTipoDoc.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertRejected(form, null, "Seleccione un tipo de documento");
        form.m_spTipoDoc.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        fill(form, "912345678", "1234567", "", "", true);
        // Type 1 is CE, where 7 digits are too few; type 2 below is a passport, where 6 are too
        // few.
        assertRejected(form, form.m_etDocumentNumber, "Ingrese número de CE válido");
        form.m_spTipoDoc.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        fill(form, "912345678", "123456", "", "", true);
        assertRejected(form, form.m_etDocumentNumber, "Ingrese número de pasaporte válido");

        // No rejected attempt reached the server or left the form.
        assertEquals(before, server.profiles().size());
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void foreignerModeAppliesTheCeRulesAtOnce() {
        NewAccountActivity form = openRegistration();
        click(form, R.id.rbt_extranjero);
        // Switching to foreigner mode selects CE as the document type straight away.
        assertEquals("CE", ((CodeName) form.m_spTipoDoc.getSelectedItem()).code);
        form.m_spNacionalidad.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        fill(form, "912345678", "001928374", "", "", true);
        assertEquals("001928374", form.m_etDocumentNumber.getText().toString());
        // Leading zeros are kept, and the field takes numbers only in CE mode.
        assertEquals(InputType.TYPE_CLASS_NUMBER, form.m_etDocumentNumber.getInputType());
        fill(form, "912345678", "1234567", "", "", true);
        assertRejected(form, form.m_etDocumentNumber, "Ingrese número de CE válido");
    }

    @Test
    public void recreatedFormKeepsPeruvianMode() {
        ActivityController<NewAccountActivity> controller = Robolectric.buildActivity(NewAccountActivity.class).setup();
        waitFor(() -> controller.get().nationalities.size() > 1);
        // Recreation rebuilds the activity; the rebuilt form must load its catalog again and come
        // back in Peruvian mode.
        controller.recreate();
        waitFor(() -> controller.get().nationalities.size() > 1);
        assertTrue(controller.get().peruvian);
    }

    private static void assertRejected(NewAccountActivity form, EditText field, String error) {
        // Old toasts and field errors are cleared first, so a message from an earlier attempt
        // cannot satisfy this check.
        ShadowToast.reset();
        if (field != null) {
            field.setError(null);
        }
        click(form, R.id.btn_ingresar);
        // getError returns a CharSequence; String.valueOf turns a missing error into the text
        // null, which matches no expected message.
        assertEquals(error, field != null ? String.valueOf(field.getError()) : ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionsAskBluetoothThenLocationThenOpenMain() {
        ShadowBluetoothAdapter bluetooth = shadowOf(BluetoothAdapter.getDefaultAdapter());
        // With Bluetooth off, confirm first asks for it to be enabled.
        bluetooth.setEnabled(false);
        PermissionDetailActivity screen = Robolectric.buildActivity(PermissionDetailActivity.class).setup().get();
        screen.m_chkBlueTooth.setChecked(true);
        screen.m_chkGPS.setChecked(true);

        click(screen, R.id.btn_confirm);
        Intent enable = shadowOf(screen).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Passes back an OK result for the enable request, after which the screen moves on to the
        // location permission.
        shadowOf(screen).receiveResult(enable, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records a permission request as a started activity with this action, so it
        // is taken off the queue before the later check.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Grants in the shadow application, then delivers the result the system would send.
        screen.onRequestPermissionsResult(34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PakiMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // Only the main screen is started, and the permission screen finishes behind it.
        assertTrue(screen.isFinishing());

        // Bluetooth already on: one confirm goes on to the location request.
        bluetooth.setEnabled(true);
        // With Bluetooth already enabled no enable intent is needed, so confirm leads straight to
        // the fine location request.
        PermissionDetailActivity on = Robolectric.buildActivity(PermissionDetailActivity.class).setup().get();
        on.m_chkBlueTooth.setChecked(true);
        on.m_chkGPS.setChecked(true);
        click(on, R.id.btn_confirm);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(on).getLastRequestedPermission().requestedPermissions[0]);
    }
}
