package pe.com.mileza.covidperu.data.room.database.UserDataBase;

import a.b.k.k_2;
import a.r.e_2;

import android.content.Context;

import app.mark.dao.MarkDao;

public abstract class UserDatabase extends e_2 {

    public static UserDatabase instance;

    /**
     * Builds a single database file named "user-database" on first call. The application context
     * is used, so the caller's context is not held.
     */
    public static UserDatabase getInstance(Context context) {

        if (instance == null) {

            instance = k_2.i_2.a(
                    context.getApplicationContext(),
                    UserDatabase.class, "user-database")
                    .a();
        }

        return instance;
    }

    public abstract MarkDao getMarkDao();

}
