/*
 * Robolectric tests that open PakiMainActivity on the alerts or figures tab against the
 * ApiStubServer the base class starts, and check lists, counters, dialogs and navigation. Helpers
 * build the activity with a tab tag and an optional NotificationData extra, find the shown
 * fragment or dialog, and poll through AppTest.waitFor, which runs the main looper while HTTP
 * answers arrive. Some tests swap the singleton ApiClient's service to another base URL. useApi
 * and restoreApi must come in pairs, with restoreApi in a finally block, because the swapped
 * service is static state that every later test shares.
 */
package ralvora.gob.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.dialog.FragmentTags;
import app.loading.LoadingDialogManager;
import app.util.LocationPreferences;
import core.app.layers.domain.model.notification.NotificationData;
import ralvora.gob.pe.presentation.ui.activities.Recomendaciones.RecomendacionesAlertaActivity;
import ralvora.gob.pe.presentation.ui.activities.TriajeActivity.TriajeActivity;
import ralvora.gob.pe.presentation.ui.activities.main.PakiMainActivity;
import ralvora.gob.pe.presentation.ui.fragment.AlertsFragment;
import ralvora.gob.pe.presentation.ui.fragment.CifrasFragment;
import stubs.api.ApiStubServer;

/**
 * The alerts tab and the figures screen, against the API stand-in.
 */
public class AlertsAndFiguresTest extends AppTest {

    /**
     * Holds the service that useApi replaced so restoreApi can put it back; useApi must not run
     * again before restoreApi, or this field would receive the swapped service.
     */
    static ApiService standIn;

    /** Points the app's API service at another address while the screen sends its requests. */
    static void useApi(String baseUrl) {
        ApiClient client = ApiClient.getInstance();
        standIn = client.service;
        // Builds on the app's own Retrofit, so converters and HTTP client stay as configured and
        // only the base URL changes.
        client.service = client.retrofit.newBuilder().baseUrl(baseUrl).build().create(ApiService.class);
    }

    static void restoreApi() {
        // Calling this twice is harmless, since the saved service stays the same until the next
        // useApi.
        ApiClient.getInstance().service = standIn;
    }

    /**
     * Builds and fully starts the main screen; the tag extra picks the tab, and a notification,
     * when given, travels under the key dataNotification.
     */
    static PakiMainActivity main(String tag, NotificationData data) {
        Intent intent = new Intent(context(), PakiMainActivity.class).putExtra(FragmentTags.tagFragment, tag);
        if (data != null) {
            intent.putExtra("dataNotification", data);
        }
        return Robolectric.buildActivity(PakiMainActivity.class, intent).setup().get();
    }

    static AlertsFragment alerts(PakiMainActivity main) {
        return (AlertsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The shown dialog holding the view id (the loading dialog may still be up as well). */
    static Dialog dialogWith(int viewId) {
        // Polls until some dialog is both showing and holds the view, then looks it up again,
        // since waitFor returns only once that condition is true.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(viewId) != null));
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(viewId) != null).findFirst().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void alertsListTheNewsOfThisDeviceAndOpenRecommendations() {
        // Gives the device an id before the screen asks for its alerts.
        LocationPreferences.saveValue(context(), "pakipe.custom.data.generate.uuid", "device-123");
        PakiMainActivity main = main(FragmentTags.alertsTag, null);
        RecyclerView list = alerts(main).m_rvAlerts;
        // A view holder at position 1 means at least two rows are laid out, not merely that an
        // adapter was set.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, alerts(main).m_lyNoAlertas.getVisibility());
        // The loading dialog is gone once the news is in.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog_loading"));
        // Row 1 is the row whose title is expected to read Alerta.
        View addressed = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Alerta", text(addressed, R.id.tviTitle));

        addressed.findViewById(R.id.btn_show_pautas).performClick();
        // getNextStartedActivity takes the intent off the queue, and the next screen is built from
        // that same intent so its extras reach it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecomendacionesAlertaActivity.class.getName(), next.getComponent().getClassName());
        RecomendacionesAlertaActivity recommendations =
                Robolectric.buildActivity(RecomendacionesAlertaActivity.class, next).setup().get();
        recommendations.findViewById(R.id.btn_iniciar_triaje).performClick();
        // With a condition that is already true, waitFor skips its loop and idles the main looper
        // once, running the work the click posted.
        waitFor(() -> true);
        assertEquals(TriajeActivity.class.getName(),
                shadowOf(recommendations).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNewsShowsTheNoAlertsLayout() throws Exception {
        Path data = Files.createTempFile("no-news", ".json");
        String json = new String(Files.readAllBytes(Paths.get("stubs/api/data.json")), StandardCharsets.UTF_8);
        // Copies the data file with an empty news list; (?s) lets .* span line breaks, and because
        // it is greedy the match runs from the news key to the last closing bracket in the file.
        Files.write(data, json.replaceAll("(?s)\"news\": \\[.*\\]", "\"news\": []").getBytes(StandardCharsets.UTF_8));
        // A second ApiStubServer serves the edited copy for this test alone; the finally block
        // stops it and deletes the file even when an assertion fails.
        ApiStubServer noNews = new ApiStubServer(data);
        noNews.start();
        try {
            useApi(noNews.baseUrl());
            AlertsFragment fragment = alerts(main(FragmentTags.alertsTag, null));
            waitFor(() -> fragment.m_lyNoAlertas.getVisibility() == View.VISIBLE);
            // Checks the fragment's own list as well as the layout, so the empty answer was really
            // stored.
            assertTrue(fragment.alerts.isEmpty());
        } finally {
            restoreApi();
            noNews.stop();
            Files.delete(data);
        }
    }

    @Test
    public void alertNotificationShowsTheContactDialog() {
        NotificationData data = new NotificationData();
        data.setTitle("Posible contacto");
        data.setBody("Estuviste cerca de un caso.");
        data.setAction("alert");
        // The alert action in the notification extra makes the main screen show the contact
        // dialog, which is found by its help button.
        PakiMainActivity main = main(FragmentTags.alertsTag, data);

        Dialog contact = dialogWith(R.id.btn_help);
        // The dialog title is taken from the notification title.
        assertEquals("Posible contacto", text(contact.findViewById(android.R.id.content), R.id.tv_Title));
        contact.findViewById(R.id.btn_help).performClick();
        assertEquals(RecomendacionesAlertaActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alertsConnectionErrorOffersRetry() {
        // Connections to this address are refused, so the first alerts request fails and the retry
        // dialog appears.
        useApi("http://127.0.0.1:1/");
        try {
            AlertsFragment fragment = alerts(main(FragmentTags.alertsTag, null));
            Dialog retry = dialogWith(R.id.btnRetry);
            // Restored before the click so the retried request reaches the stub server and fills
            // the list.
            restoreApi();
            retry.findViewById(R.id.btnRetry).performClick();
            waitFor(() -> fragment.m_rvAlerts.getAdapter() != null);
        } finally {
            restoreApi();
        }
    }

    @Test
    public void figuresFillDatesAndCountersOfTheChosenDate() {
        PakiMainActivity main = main(FragmentTags.cifrasTag, null);
        CifrasFragment figures = (CifrasFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor(() -> figures.m_spFechas.getAdapter() != null);
        // The date spinner is expected to hold two dates, and the department spinner opens with
        // its catch-all entry.
        assertEquals(2, figures.m_spFechas.getAdapter().getCount());
        assertEquals("Todos los departamentos", figures.m_spDepartamento.getAdapter().getItem(0).toString());

        // The first date is chosen as the spinner fills; its figures come first.
        waitFor(() -> figures.m_tvTitleCasosPositivos.getText().toString().equals("1 200"));
        // Choosing the second date loads that date's counters, with 800 positive cases.
        figures.m_spFechas.setSelection(1);
        waitFor(() -> figures.m_tvTitleCasosPositivos.getText().toString().equals("800"));
        String[] counters = {
                figures.m_tvTitleNuevosPositivos.getText().toString(),
                figures.m_tvTitleMuestrasProcesadas.getText().toString(),
                figures.m_tvTitleRecuperados.getText().toString(),
                figures.m_tvTitlePersonasHospitalizadas.getText().toString(),
                figures.m_tvTitlePersonasUCI.getText().toString(),
                figures.m_tvTitleFallecidos.getText().toString(),
                figures.m_tvPorcLetalidad.getText().toString()};
        // Large numbers use a space as the thousands separator, as in 6 000. The rate matches 24
        // deaths over 800 cases: 24 / 800 = 0.03, shown as 3.0%.
        assertEquals("[60, 6 000, 276, 90, 12, 24, 3.0% Letalidad]", java.util.Arrays.toString(counters));
        // The loading dialog closes once every answer asked for is in.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog_loading") == null);

        // A reload lists the catch-all department once.
        Object before = figures.m_spDepartamento.getAdapter();
        figures.cifrasPresenter.loadCifras();
        // Compared by reference, so the wait ends only once the reload has set a new adapter.
        waitFor(() -> figures.m_spDepartamento.getAdapter() != before);
        assertEquals(1, figures.m_spDepartamento.getAdapter().getCount());
    }

    @Test
    public void theLoadingDialogStaysUntilTheLastOfOverlappingLoadsEnds() {
        // Only the activity's fragment manager is used here; the test does not rely on which tab
        // is shown.
        FragmentManager screen = main("none", null).getSupportFragmentManager();
        LoadingDialogManager loading = LoadingDialogManager.getInstance();
        loading.show(screen);
        // Lets the dialog fragment's commit run, so later lookups by tag can see it.
        waitFor(() -> true);
        // A second load starts while the dialog shows; the first one's end keeps it.
        loading.show(screen);
        // With two shows outstanding, one hide leaves the dialog up.
        loading.hide();
        waitFor(() -> true);
        assertNotNull(screen.findFragmentByTag("dialog_loading"));
        // A load that starts right after the last one ended keeps it too.
        loading.hide();
        loading.show(screen);
        waitFor(() -> true);
        assertNotNull(screen.findFragmentByTag("dialog_loading"));
        loading.hide();
        // The last hide balances the last show, so the dialog fragment is removed.
        waitFor(() -> screen.findFragmentByTag("dialog_loading") == null);
    }

    @Test
    public void figuresConnectionErrorOffersRetry() {
        useApi("http://127.0.0.1:1/");
        try {
            main(FragmentTags.cifrasTag, null);
            // Checks only that the figures tab answers a refused connection with the retry dialog;
            // dialogWith fails after waitFor's 15 seconds if none appears.
            dialogWith(R.id.btnRetry);
        } finally {
            restoreApi();
        }
    }
}
