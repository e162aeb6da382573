package app.core.layers.data.source.repository.remote.health;

import android.content.Context;

/**
 * The repository HealthRegisterModule takes for the menu screen.
 */
public class HealthRepository {

    public final Context context;

    public HealthRepository(Context context) {
        this.context = context;
    }
}
