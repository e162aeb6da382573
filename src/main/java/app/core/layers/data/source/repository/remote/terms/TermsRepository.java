package app.core.layers.data.source.repository.remote.terms;

import android.content.Context;

/**
 * The repository TermsModule keeps as api for the terms screen.
 */
public class TermsRepository {

    public final Context context;

    public TermsRepository(Context context) {
        this.context = context;
    }
}
