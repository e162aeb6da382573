package ralvora.gob.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;

import app.callback.ResultCallback;
import app.core.layers.data.source.api.ApiClient;
import app.core.layers.data.source.api.ApiService;
import app.core.layers.domain.model.terms.TermsResponse;
import app.remote.lookup.LookupFetcher;
import app.remote.place.PlaceRemoteSource;
import app.remote.sync.SyncRemoteSource;

/**
 * The remote sources' three branches, each once through a real source and the stand-in: a success
 * hands the body on, an error status gives the bare exception the source makes, a refused
 * connection passes its cause on.
 */
public class RemoteSourceTest extends AppTest {

    /** Collects the one answer a source gives: the success's body or the error. */
    private static final class Answer implements ResultCallback {
        Object result;
        Object error;
        boolean done;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(Object error) {
            this.error = error;
            done = true;
        }
    }

    @Test
    public void successHandsTheBodyOn() {
        Answer answer = new Answer();
        new LookupFetcher().getTerms(answer, "2");
        waitFor(() -> answer.done);

        assertNull(answer.error);
        TermsResponse terms = (TermsResponse) answer.result;
        assertEquals("Política de privacidad", terms.getTitle());
        assertEquals("Texto de la política de privacidad.", terms.getText());
    }

    @Test
    public void errorStatusGivesABareIllegalStateException() {
        Answer answer = new Answer();
        new PlaceRemoteSource().getQuantities(answer, "99");
        waitFor(() -> answer.done);

        assertNull(answer.result);
        assertEquals(IllegalStateException.class, answer.error.getClass());
        assertNull(((Throwable) answer.error).getMessage());
    }

    @Test
    public void refusedConnectionPassesItsCauseOn() {
        ApiClient client = ApiClient.getInstance();
        ApiService service = client.service;
        client.service = client.retrofit.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(ApiService.class);
        try {
            Answer answer = new Answer();
            new SyncRemoteSource().getCountries(answer);
            waitFor(() -> answer.done);

            assertNull(answer.result);
            assertTrue(String.valueOf(answer.error), answer.error instanceof IOException);
        } finally {
            client.service = service;
        }
    }
}
