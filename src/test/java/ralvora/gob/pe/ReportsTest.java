/*
 * Drives the health-status and death-report screens under Robolectric and checks what reaches the
 * server's recorded health and death reports. A @Before step writes a device id, coordinates and a
 * JSON user profile into two SharedPreferences files, and the assertions expect those same values
 * in each sent body. The menu sends types 1 and 3 at once, but for type 2 it only opens the form.
 * The form screens check their input and send nothing when a rule fails, showing a field error or
 * a toast instead. Helpers build screens with their extras or field values, consume the next
 * started intent and read the last recorded report.
 */
package ralvora.gob.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.dialog.FragmentTags;
import ralvora.gob.pe.presentation.ui.activities.TerminosCondicionesActivity.TerminosCondicionesActivity;
import ralvora.gob.pe.presentation.ui.activities.main.PakiMainActivity;
import ralvora.gob.pe.presentation.ui.activities.menu.MenuEstadoSaludActivity;
import ralvora.gob.pe.presentation.ui.activities.menu.estado_salud.ReportarEstadoSaludActivity;
import ralvora.gob.pe.presentation.ui.activities.menu.estado_salud.ReporteEstadoSaludSuccessActivity;
import ralvora.gob.pe.presentation.ui.activities.menu.fallecidos.ReportarFallecidoSuccessActivity;
import ralvora.gob.pe.presentation.ui.activities.menu.fallecidos.ReporteFallecidoActivity;

/**
 * Symptom and death reports, sent through the app's presenters to the API stand-in.
 */
public class ReportsTest extends AppTest {

    /**
     * This intent extra carries the report type, 1, 2 or 3, from the menu to the report screen; 0
     * is used below as the default when it is absent.
     */
    private static final String TYPE = "TYPE_INICIO_REGISTRO_REPORTE_SALUD";

    /** A registered user as the splash, registration and location service leave it. */
    @Before
    public void storeUser() {
        // commit writes synchronously, so the values are stored before any activity in the test
        // reads them.
        context().getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).edit()
                .putString("pakipe.custom.data.generate.uuid", "reports-device")
                .putString("pakipe.custom.data.user.location.latitude", "-12.0464")
                .putString("pakipe.custom.data.user.location.longitude", "-77.0428")
                .commit();
        // The deviceId here matches the generated uuid above. Its phone, document type and
        // document number are the values the tests expect in sent reports.
        context().getSharedPreferences("conectagob", Context.MODE_PRIVATE).edit()
                .putString("userdata", "{\"isPeruvian\":true,\"identityDocumentType\":\"01\","
                        + "\"identityDocumentNumber\":\"45678912\",\"phoneNumber\":\"987654321\","
                        + "\"deviceId\":\"reports-device\",\"nationality\":\"PE\",\"os\":\"android\"}")
                .commit();
    }

    @Test
    public void menuSendsSameAndUrgentAtOnceAndOpensWorseToReport() {
        MenuEstadoSaludActivity menu = Robolectric.buildActivity(MenuEstadoSaludActivity.class).setup().get();
        int before = server.healthReports().size();

        // Each pair is a menu option's view id and its expected type. Every click must both start
        // the report screen with that type and add one report.
        for (int[] option : new int[][]{{R.id.ly_sintomasIguales, 1}, {R.id.ly_sintomasUrgente, 3}}) {
            menu.findViewById(option[0]).performClick();
            Intent next = nextStarted(menu);
            assertEquals(ReportarEstadoSaludActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(option[1], next.getIntExtra(TYPE, 0));
            // The server keeps reports in arrival order, so the last entry is the one this click
            // sent.
            JsonObject sent = last(server.healthReports());
            assertEquals(String.valueOf(option[1]), sent.get("typeSymptom").getAsString());
            assertEquals("reports-device", sent.get("deviceId").getAsString());
            assertEquals("-12.0464", sent.get("lat").getAsString());
            assertEquals("-77.0428", sent.get("lon").getAsString());
            assertEquals("987654321", sent.get("phoneNumber").getAsString());
            assertEquals("45678912", sent.get("identityDocumentNumber").getAsString());
        }
        // Exactly two reports, one per option in the loop.
        assertEquals(before + 2, server.healthReports().size());

        // The worse option only opens the form with type 2. The unchanged count afterwards proves
        // nothing was sent.
        menu.findViewById(R.id.ly_sintomasEmpeorado).performClick();
        Intent worse = nextStarted(menu);
        assertEquals(ReportarEstadoSaludActivity.class.getName(), worse.getComponent().getClassName());
        assertEquals(2, worse.getIntExtra(TYPE, 0));
        assertEquals(before + 2, server.healthReports().size());
    }

    @Test
    public void reportScreenShowsItsPanelAndTypeTwoSendsTheSymptoms() {
        // The array is ordered by type, so panels[i] belongs to type i + 1. For type 3, only index
        // 2 must be visible.
        int[] panels = {R.id.ly_sintomas_iguales, R.id.ly_sintomas_empeorado, R.id.ly_sintomas_urgente};
        for (int type : new int[]{1, 3}) {
            ReportarEstadoSaludActivity screen = reportScreen(type);
            for (int i = 0; i < 3; i++) {
                assertEquals(i + 1 == type, screen.findViewById(panels[i]).getVisibility() == View.VISIBLE);
            }
            // On types 1 and 3 the back key does not finish the screen; only the btn_volver button
            // leaves, and it goes to the main menu.
            screen.onBackPressed();
            assertFalse(screen.isFinishing());
            screen.findViewById(R.id.btn_volver).performClick();
            assertOpensMainMenu(screen);
        }

        int before = server.healthReports().size();
        ReportarEstadoSaludActivity worse = reportScreen(2);
        assertEquals(View.VISIBLE, worse.findViewById(R.id.ly_sintomas_empeorado).getVisibility());
        assertEquals(View.GONE, worse.findViewById(R.id.ly_sintomas_iguales).getVisibility());
        EditText symptoms = worse.findViewById(R.id.et_sintomas);
        symptoms.setText("tos");
        worse.findViewById(R.id.btn_volver).performClick();
        // An always-true wait gives the click's work a chance to run before the error is read.
        waitFor(() -> true);
        // "tos" is rejected with a field error and no screen starts, so nothing is sent.
        assertEquals("Ingrese sintomas válidos", String.valueOf(symptoms.getError()));
        assertNull(shadowOf(worse).peekNextStartedActivity());

        // The longer text is accepted. One report with typeSymptom "2" and these symptoms is sent,
        // the success screen starts and the form finishes.
        symptoms.setText("fiebre y tos seca");
        worse.findViewById(R.id.btn_volver).performClick();
        Intent next = nextStarted(worse);
        assertEquals(ReporteEstadoSaludSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(before + 1, server.healthReports().size());
        JsonObject sent = last(server.healthReports());
        assertEquals("fiebre y tos seca", sent.get("symptoms").getAsString());
        assertEquals("2", sent.get("typeSymptom").getAsString());
        assertEquals("45678912", sent.get("identityDocumentNumber").getAsString());
        assertTrue(worse.isFinishing());

        // A fresh type 2 screen does finish on back, unlike types 1 and 3 above.
        ReportarEstadoSaludActivity back = reportScreen(2);
        back.onBackPressed();
        assertTrue(back.isFinishing());

        ReporteEstadoSaludSuccessActivity success =
                Robolectric.buildActivity(ReporteEstadoSaludSuccessActivity.class).setup().get();
        success.findViewById(R.id.btn_volver).performClick();
        assertOpensMainMenu(success);
    }

    @Test
    public void deathFormSendsTheReportAndLinksTheTerms() {
        int before = server.deathReports().size();
        ReporteFallecidoActivity form = deathForm("912345678", "Av. Arequipa 123, frente al parque", true);
        form.findViewById(R.id.btn_enviar).performClick();
        Intent next = nextStarted(form);
        assertEquals(ReportarFallecidoSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(before + 1, server.deathReports().size());
        JsonObject sent = last(server.deathReports());
        assertEquals("912345678", sent.get("phoneNumber").getAsString());
        assertEquals("Av. Arequipa 123, frente al parque", sent.get("lineReference").getAsString());
        assertEquals("-12.0464", sent.get("lat").getAsString());
        assertEquals("-77.0428", sent.get("lon").getAsString());
        assertEquals("reports-device", sent.get("deviceId").getAsString());
        assertEquals("01", sent.get("identityDocumentType").getAsString());
        assertEquals("45678912", sent.get("identityDocumentNumber").getAsString());

        ReportarFallecidoSuccessActivity success =
                Robolectric.buildActivity(ReportarFallecidoSuccessActivity.class).setup().get();
        success.findViewById(R.id.btn_volver).performClick();
        assertOpensMainMenu(success);

        // The terms buttons work with an empty form. Each button opens the terms screen with
        // TERMS_TYPE "3".
        ReporteFallecidoActivity terms = deathForm("", "", false);
        for (int button : new int[]{R.id.btn_tc_1, R.id.btn_tc_2}) {
            terms.findViewById(button).performClick();
            Intent open = nextStarted(terms);
            assertEquals(TerminosCondicionesActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("3", open.getStringExtra("TERMS_TYPE"));
        }
    }

    @Test
    public void deathFormRulesShowTheirErrorAndSendNothing() {
        int before = server.deathReports().size();
        String address = "Jr. Lampa 456";
        // Each row holds a phone, an address and the rule expected to fail. An eight-digit number
        // and a nine-digit one starting with 8 both fail the phone rule. A short address fails the
        // address rule. The last row has valid fields but leaves the terms unchecked.
        String[][] cases = {
                {"91234567", address, "phone"}, {"812345678", address, "phone"},
                {"912345678", "Lima", "address"}, {"912345678", address, "terms"}};
        for (String[] c : cases) {
            // The terms box is checked in every case except the "terms" row.
            ReporteFallecidoActivity form = deathForm(c[0], c[1], !c[2].equals("terms"));
            form.findViewById(R.id.btn_enviar).performClick();
            waitFor(() -> true);
            EditText phone = form.findViewById(R.id.et_phone_number);
            EditText place = form.findViewById(R.id.et_direccion);
            // The case name is the assertion message. The field that does not match the case must
            // have no error.
            assertEquals(c[2], c[2].equals("phone") ? "Ingrese número de celular válido" : null,
                    phone.getError() == null ? null : phone.getError().toString());
            assertEquals(c[2], c[2].equals("address") ? "Ingrese una dirección y referencia válida" : null,
                    place.getError() == null ? null : place.getError().toString());
            if (c[2].equals("terms")) {
                assertEquals("Debes aceptar las penalidades en caso de falsedad de información",
                        ShadowToast.getTextOfLatestToast());
            }
            assertNull(shadowOf(form).peekNextStartedActivity());
        }
        // No case may reach the server.
        assertEquals(before, server.deathReports().size());
    }

    @Test
    public void refusedReportShowsTheServersMessage() {
        // Without stored coordinates, the server refuses the report and its message, "missing
        // field: lat", must appear in a dialog.
        context().getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).edit()
                .remove("pakipe.custom.data.user.location.latitude")
                .remove("pakipe.custom.data.user.location.longitude").commit();
        int before = server.deathReports().size();
        ReporteFallecidoActivity form = deathForm("912345678", "Av. Brasil 900", true);
        form.findViewById(R.id.btn_enviar).performClick();
        // The loading dialog shows first; the wait is for the one holding the message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertEquals("missing field: lat",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertNull(shadowOf(form).peekNextStartedActivity());
        assertEquals(before, server.deathReports().size());
        // The close button dismisses the message dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cerrar).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void connectionErrorOffersRetryThatResends() {
        // The original service is kept so the finally block can restore it.
        ApiService service = ApiClient.getInstance().service;
        MenuEstadoSaludActivity menu = Robolectric.buildActivity(MenuEstadoSaludActivity.class).setup().get();
        int before = server.healthReports().size();
        try {
            // The service now points at a local port the test expects to refuse connections, so
            // the send fails with a connection error.
            ApiClient.getInstance().service = ApiClient.getInstance().retrofit.newBuilder()
                    .baseUrl("http://127.0.0.1:1/").build().create(ApiService.class);
            menu.findViewById(R.id.ly_sintomasIguales).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btnRetry) != null);
        } finally {
            // The service is restored before the retry, so the retry reaches the real server and
            // succeeds.
            ApiClient.getInstance().service = service;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.error_connection),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertNull(shadowOf(menu).peekNextStartedActivity());

        // Retry sends type 1 again: one more report is recorded and the report screen starts with
        // type 1.
        dialog.findViewById(R.id.btnRetry).performClick();
        Intent next = nextStarted(menu);
        assertEquals(1, next.getIntExtra(TYPE, 0));
        assertEquals(before + 1, server.healthReports().size());
    }

    /**
     * Builds the report screen with the given type extra and takes it through setup.
     */
    private static ReportarEstadoSaludActivity reportScreen(int type) {
        Intent intent = new Intent(context(), ReportarEstadoSaludActivity.class).putExtra(TYPE, type);
        return Robolectric.buildActivity(ReportarEstadoSaludActivity.class, intent).setup().get();
    }

    /**
     * Fills the death form's phone, address and terms box, but does not press send.
     */
    private static ReporteFallecidoActivity deathForm(String phone, String address, boolean terms) {
        ReporteFallecidoActivity form = Robolectric.buildActivity(ReporteFallecidoActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) form.findViewById(R.id.et_direccion)).setText(address);
        ((CheckBox) form.findViewById(R.id.chk_tc)).setChecked(terms);
        return form;
    }

    /**
     * Waits for a start, then consumes it, so a later call sees only a newer start.
     */
    private static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Passes only if the next started activity is the main activity opened on the menu tab.
     */
    private static void assertOpensMainMenu(Activity activity) {
        Intent main = nextStarted(activity);
        assertEquals(PakiMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(FragmentTags.menuTag, main.getStringExtra(FragmentTags.tagFragment));
    }

    /**
     * Returns the most recent report; it fails if the list is empty.
     */
    private static JsonObject last(List<JsonObject> reports) {
        return reports.get(reports.size() - 1);
    }
}
