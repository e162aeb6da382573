/*
 * Keeps one Room database named "user-database" for the process and exposes its mark DAO.
 * getInstance builds it from the application context on the first call, and later calls return the
 * stored instance.
 */
package pe.com.mileza.covidperu.data.room.database.UserDataBase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.Context;

import app.mark.dao.MarkDao;

public abstract class UserDatabase extends RoomDatabase {

    public static UserDatabase instance;

    public static UserDatabase getInstance(Context context) {

        if (instance == null) {

            instance = Room.databaseBuilder(
                    context.getApplicationContext(),
                    UserDatabase.class, "user-database")
                    .build();
        }

        return instance;
    }

    public abstract MarkDao getMarkDao();

}
