/*
 * Replaces and reads back the locally stored map marks through Room, running each job on an
 * AsyncTask background thread. The save task clears the MarkEntity table, then copies each Mark's
 * title, description, latitude and longitude into a new MarkEntity and inserts it. The load task
 * queries the table and maps each row back into a Mark. Both tasks are inner classes that read the
 * outer context when built to get the UserDatabase instance. Both then reach past the DAO
 * interface into MarkDaoImpl's database handle, prepared delete statement and insertion adapter.
 */
package app.local.mark;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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

public class MarkRepository {

    /**
     * Read by the constructors of both inner tasks, so it must be set before a task is built; each
     * task is a non-static inner class and needs an enclosing MarkRepository.
     */
    public Context context;

    public MarkRepository(Context context) {
        this.context = context;
    }

    public class MarkSaveTask extends AsyncTask<List<Mark>, Void, Object> {

        public UserDatabase database;
        public MarkDao dao;

        /**
         * Looks up the database and DAO once per task; an AsyncTask runs only once, so each save
         * needs a new task.
         */
        public MarkSaveTask() {
            database = UserDatabase.getInstance(context);
            dao = database.getMarkDao();
        }

        /**
         * Only markArray[0] is read, and any further lists are ignored. An empty list still clears
         * the table, so saving nothing erases every stored mark. The cast to MarkDaoImpl throws
         * ClassCastException if getMarkDao returns another implementation.
         */
        @Override
        public Object doInBackground(List<Mark>[] markArray) {
            // Clears all stored marks inside a transaction, then releases the shared statement
            MarkDaoImpl deleteDao = (MarkDaoImpl) dao;
            // endTransaction() runs on both paths: before the rethrow, and after success.
            // setTransactionSuccessful() runs only if executeUpdateDelete() returned.
            SupportSQLiteStatement deleteStatement = deleteDao.__preparedStmtOfDeleteAll.acquire();
            deleteDao.__db.beginTransaction();
            try {
                deleteStatement.executeUpdateDelete();
                deleteDao.__db.setTransactionSuccessful();
            } catch (Throwable throwable) {
                deleteDao.__db.endTransaction();
                deleteDao.__preparedStmtOfDeleteAll.release(deleteStatement);
                throw throwable;
            }
            deleteDao.__db.endTransaction();
            SharedSQLiteStatement deleteAll = deleteDao.__preparedStmtOfDeleteAll;
            // The shared statement is released on the success path too.
            deleteAll.release(deleteStatement);
            // Each mark gets its own transaction, apart from the delete. A throw on, say,
            // the third mark stops the loop and leaves the clear and the first two inserts as they
            // were.
            for(int i = 0; i < markArray[0].size(); i++){
                // The id is left unset here. With three marks the save runs four transactions in
                // all: one delete and three inserts.
                MarkEntity mark = new MarkEntity();
                mark.setDescription(markArray[0].get(i).getDescription());
                mark.setLat(markArray[0].get(i).getLat());
                mark.setLon(markArray[0].get(i).getLon());
                mark.setTitle(markArray[0].get(i).getTitle());
                // Inserts one mark per transaction through the shared insertion statement
                MarkDaoImpl insertDao = (MarkDaoImpl) dao;
                insertDao.__db.beginTransaction();
                try {
                    EntityInsertionAdapter<MarkEntity> insertionAdapter = insertDao.__insertionAdapterOfMarkEntity;
                    insertionAdapter.insert(mark);
                    insertDao.__db.setTransactionSuccessful();
                } finally {
                    insertDao.__db.endTransaction();
                }
            }
            // Gives the boxed Integer 1 whatever the list size; failures surface as exceptions
            // instead.
            return 1;
        }
    }

    public class MarkLoadTask extends AsyncTask<Void, Void, Object> {

        public UserDatabase database;

        public MarkLoadTask() {
            database = UserDatabase.getInstance(context);
        }

        @Override
        public Object doInBackground(Void[] objects) {
            MarkDaoImpl markDao = (MarkDaoImpl) database.getMarkDao();
            // Rows come out highest id first, and the 0 means the query has no bind arguments.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MarkEntity ORDER BY id DESC", 0);
            Cursor cursor = markDao.__db.query(query);
            List<MarkEntity> markEntities;
            try {
                // Each lookup throws IllegalArgumentException if the column is absent, so these
                // names, latitud included, must match the table's columns exactly.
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
                // Runs even if a column lookup throws, so the cursor is closed and query.release() is
                // called on every path.
                cursor.close();
                query.release();
            }
            // The id is read into each MarkEntity but not copied to Mark, so loaded marks carry
            // only title, description and coordinates; an empty table gives an empty list.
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
