/*
 * Picks a VersionSource by number: ids 1, 2 and 3 each build a new instance of a different class,
 * and only the id 3 class receives the stored Context.
 */
package app.net.callbacks;

import android.content.Context;

import app.remote.quote.QuoteRemoteSource;
import app.view.adapters.list.ListView;

public class VersionRepository {

    public final Context context;
    public VersionRepository(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.context = context;
    }

    public VersionSource create(int id) {
        VersionSource result = null;
        switch (id){
            case 1:
                result=new NoOpResultCallback();
                break;
            case 2:
                result=new QuoteRemoteSource();
                break;
            case 3:
                result=new ListView(context);
                break;
            // Any other id, such as 0 or 4, leaves result null, so callers of create must check
            // for null.
            default:

                break;
        }
        return result;
    }
}
