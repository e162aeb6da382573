package core.mobile.shared.data.source.local.storage.health;

import android.content.Context;

import app.core.layers.data.source.repository.remote.symptoms.ActionRepository;

/**
 * The symptom screens' repository; it keeps the application context it is built with.
 */
public class LocalDataSource implements ActionRepository {
    public final Context context;

    public LocalDataSource(Context context) {
        this.context = context;
    }
}
