package data.client.core.remote.network.api.rest.deceased;

import android.content.Context;

/**
 * Keeps the application context the death report screen builds its repository with.
 */
public class DeceasedApiClient {
    public final Context context;

    public DeceasedApiClient(Context context) {
        this.context = context;
    }
}
