package app.local.mark;

import a.r.c_2;
import a.r.g_2;
import a.r.h_2;
import a.t.a.f.e_2;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.mark.dao.MarkDao;
import app.mark.dao.MarkDaoImpl;
import app.local.entity.MarkEntity;
import app.model.sensor.Mark;

import java.util.ArrayList;
import java.util.List;

import pe.com.mileza.covidperu.data.room.database.UserDataBase.UserDatabase;

/**
 * Runs mark storage on AsyncTask workers. Each task fetches UserDatabase.getInstance with the
 * stored context when it is constructed.
 */
public class MarkRepository {

    public Context context;

    public MarkRepository(Context context) {
        this.context = context;
    }

    /**
     * Replaces all stored marks with markArray[0], and any further lists passed to execute are
     * ignored. A null first list throws after the table is already cleared, and an empty list
     * leaves the table empty.
     */
    public class MarkSaveTask extends AsyncTask<List<Mark>, Void, Object> {

        public UserDatabase database;
        public MarkDao dao;

        public MarkSaveTask() {
            database = UserDatabase.getInstance(context);
            dao = database.getMarkDao();
        }

        @Override
        public Object doInBackground(List<Mark>[] markArray) {
            // Clears all stored marks inside a transaction, then releases the shared statement
            MarkDaoImpl deleteDao = (MarkDaoImpl) dao;
            // d() runs on both paths: before the rethrow, and after success. f() runs only if
            // deleteStatement.a() returned, and only on failure is the statement handed back
            // through deleteAllStatement.a.
            e_2 deleteStatement = deleteDao.deleteAllStatement.a();
            deleteDao.database.b();
            try {
                deleteStatement.a();
                deleteDao.database.f();
            } catch (Throwable throwable) {
                deleteDao.database.d();
                deleteDao.deleteAllStatement.a(deleteStatement);
                throw throwable;
            }
            deleteDao.database.d();
            h_2 deleteAll = deleteDao.deleteAllStatement;
            // The a_6 flag is cleared only when the statement used is the same object held in
            // deleteAll.c.
            if (deleteStatement == deleteAll.c) {
                deleteAll.a_6.set(false);
            }
            // Each mark gets its own b()/f()/d() block, apart from the delete. A throw on, say,
            // the third mark stops the loop and leaves the clear and the first two inserts as they
            // were.
            for(int i = 0; i < markArray[0].size(); i++){
                // setId is never called, so only description, lat, lon and title are copied.
                MarkEntity mark = new MarkEntity();
                mark.setDescription(markArray[0].get(i).getDescription());
                mark.setLat(markArray[0].get(i).getLat());
                mark.setLon(markArray[0].get(i).getLon());
                mark.setTitle(markArray[0].get(i).getTitle());
                // Inserts one mark per transaction through the shared insertion statement
                MarkDaoImpl insertDao = (MarkDaoImpl) dao;
                insertDao.database.b();
                try {
                    c_2 insertionAdapter = insertDao.insertionAdapter;
                    e_2 insertStatement = insertionAdapter.a();
                    try {
                        insertionAdapter.a(insertStatement, mark);
                        insertStatement.c.executeInsert();
                    } catch (Throwable throwable) {
                        insertionAdapter.a(insertStatement);
                        throw throwable;
                    }
                    if (insertStatement == insertionAdapter.c) {
                        insertionAdapter.a_6.set(false);
                    }
                    insertDao.database.f();
                } finally {
                    insertDao.database.d();
                }
            }
            // Returns 1 whatever the number of marks inserted, including zero.
            return 1;
        }
    }

    /**
     * Loads every stored mark, highest id first, into a new Mark list. An empty table gives an
     * empty list.
     */
    public class MarkLoadTask extends AsyncTask<Void, Void, Object> {

        public UserDatabase database;

        public MarkLoadTask() {
            database = UserDatabase.getInstance(context);
        }

        @Override
        public Object doInBackground(Void[] objects) {
            MarkDaoImpl markDao = (MarkDaoImpl) database.getMarkDao();
            g_2 query = g_2.a("SELECT * FROM MarkEntity ORDER BY id DESC", 0);
            Cursor cursor = markDao.database.a(query);
            List<MarkEntity> markEntities;
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException for an unknown name, so
                // these strings, including "latitud", must match the MarkEntity column names
                // exactly.
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int latIndex = cursor.getColumnIndexOrThrow("latitud");
                int lonIndex = cursor.getColumnIndexOrThrow("longitude");
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int descriptionIndex = cursor.getColumnIndexOrThrow("description");
                markEntities = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    MarkEntity markEntity = new MarkEntity();
                    markEntity.setId(cursor.getInt(idIndex));
                    markEntity.setLat(cursor.getDouble(latIndex));
                    markEntity.setLon(cursor.getDouble(lonIndex));
                    markEntity.setTitle(cursor.getString(titleIndex));
                    markEntity.setDescription(cursor.getString(descriptionIndex));
                    markEntities.add(markEntity);
                }
            } finally {
                // Runs even if a column lookup throws, so the cursor is closed and query.f() is
                // called on every path.
                cursor.close();
                query.f();
            }
            // The id read into MarkEntity is dropped here, because Mark carries only description,
            // lat, lon and title.
            List<Mark> marks = new ArrayList<>();
            for (MarkEntity markEntity : markEntities) {
                Mark mark = new Mark();
                mark.setDescription(markEntity.getDescription());
                mark.setLat(markEntity.getLat());
                mark.setLon(markEntity.getLon());
                mark.setTitle(markEntity.getTitle());
                marks.add(mark);
            }
            return marks;
        }
    }

}
