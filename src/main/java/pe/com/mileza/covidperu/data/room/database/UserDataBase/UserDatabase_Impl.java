/*
 * Implements the abstract user database. It builds the open helper that creates, checks and opens
 * the MarkEntity schema, registers that table with the invalidation tracker, empties it on request
 * and lazily creates the single MarkDao. Room passes a configuration to createOpenHelper, and the
 * delegate's callbacks then run as SQLite creates or opens the file. onOpen stores the database
 * before the tracker and callbacks use it. getMarkDao and clearAllTables both work through that
 * same database object.
 */
package pe.com.mileza.covidperu.data.room.database.UserDataBase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import app.mark.dao.MarkDao;
import app.mark.dao.MarkDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Volatile so that the unlocked read in getMarkDao sees a DAO that another thread has fully
   * published.
   */
  public volatile MarkDao _markDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id auto-increments and both coordinate columns are NOT NULL, while title and description
        // may be null. validateMigration expects exactly these column types and nullabilities.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarkEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitud` REAL NOT NULL, `longitude` REAL NOT NULL, `title` TEXT, `description` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same first hash string passed to RoomOpenHelper in one fixed row. INSERT OR
        // REPLACE overwrites that row rather than adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"084ad4e5e0435e8612e86b3597aaf949\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only MarkEntity and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `MarkEntity`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Walks the registered callbacks and throws NullPointerException at the first null entry.
        // A null list skips the loop.
        List<RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            if (_callbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      // Keeps the opened database in mDatabase first, then hands it to the invalidation tracker and to each callback, in
      // list order.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        UserDatabase_Impl.this.mDatabase = _db;
        UserDatabase_Impl.this.internalInitInvalidationTracker(_db);
        List<RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected MarkEntity layout with no foreign keys or indices. The last Column
        // argument is the primary-key position: 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsMarkEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsMarkEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMarkEntity.put("latitud", new TableInfo.Column("latitud", "REAL", true, 0));
        _columnsMarkEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsMarkEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMarkEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarkEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarkEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarkEntity = new TableInfo("MarkEntity", _columnsMarkEntity, _foreignKeysMarkEntity, _indicesMarkEntity);
        // Reads the table as it exists on disk. Any difference from the expected layout fails the
        // open, and the message shows both the expected and the found layouts.
        final TableInfo _existingMarkEntity = TableInfo.read(_db, "MarkEntity");
        if (! _infoMarkEntity.equals(_existingMarkEntity)) {
          throw new IllegalStateException("Migration didn't properly handle MarkEntity(pe.com.mileza.covidperu.data.room.entities.MarkEntity).\n"
                  + " Expected:\n" + _infoMarkEntity + "\n"
                  + " Found:\n" + _existingMarkEntity);
        }
      }
    }, "084ad4e5e0435e8612e86b3597aaf949", "c3a23adea2be04b1e9414110e0a6d3bb");
    // Fails fast when the configuration has no context. A null sqliteOpenHelperFactory raises a
    // NullPointerException.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    if (configuration.sqliteOpenHelperFactory == null) {
      throw null;
    }
    // Hands the delegate to the configured factory as the SQLite open callback, under the
    // configured database name.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Names MarkEntity as the only table whose changes observers are notified about.
    return new InvalidationTracker(this, "MarkEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below block
    // until they finish.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes every row inside a transaction. endTransaction in finally commits only if
      // setTransactionSuccessful was reached, and otherwise rolls back.
      _db.execSQL("DELETE FROM `MarkEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs. VACUUM then shrinks the file, but
      // only when no outer transaction is still open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MarkDao getMarkDao() {
    // Double-checked locking: once the DAO exists, the first read skips the lock. The second check
    // inside the lock stops two threads from each building a DAO.
    if (_markDao != null) {
      return _markDao;
    } else {
      synchronized(this) {
        if(_markDao == null) {
          _markDao = new MarkDaoImpl(this);
        }
        return _markDao;
      }
    }
  }
}
