package pe.com.mileza.covidperu.data.room.database.UserDataBase;

import a.r.e_2;
import a.r.f_2;

import android.content.Context;

import app.mark.dao.MarkDao;
import app.mark.dao.MarkDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserDatabase_Impl extends UserDatabase {
  public volatile MarkDao _markDao;

  @Override
  public a.t.a.c_2 a(a.r.a_2 configuration) {
    // Callback for schema version 1. The first hash passed below is the same one the create step
    // stores in room_master_table.
    final f_2 _openCallback = new f_2(configuration, new f_2.a_2(1) {
      // Creates the MarkEntity table and records the schema hash under the fixed row id 42.
      @Override
      public void a(a.t.a.b_2 _db) {
        ((a.t.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `MarkEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitud` REAL NOT NULL, `longitude` REAL NOT NULL, `title` TEXT, `description` TEXT)");
        ((a.t.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((a.t.a.f.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"084ad4e5e0435e8612e86b3597aaf949\")");
      }

      // Drops MarkEntity, so every stored mark is lost.
      @Override
      public void b(a.t.a.b_2 _db) {
        ((a.t.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `MarkEntity`");
      }

      // Only checks that no registered callback is null. A null entry makes throw null raise a
      // NullPointerException.
      @Override
      public void c(a.t.a.b_2 _db) {
        List<e_2.b_2> _callbacks = UserDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            if (_callbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      // Keeps the opened database in a_6 first, then hands it to d and to each callback in g, in
      // list order.
      @Override
      public void d(a.t.a.b_2 _db) {
        UserDatabase_Impl.this.a_6 = _db;
        UserDatabase_Impl.this.d.a(_db);
        List<e_2.b_2> _callbacks = UserDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).a(_db);
          }
        }
      }

      // Compares the expected MarkEntity shape with the table actually found: five columns, id as
      // primary key position 1, no foreign keys and no indices. Any mismatch throws
      // IllegalStateException.
      @Override
      public void e(a.t.a.b_2 _db) {
        final HashMap<String, a.r.j.a_2.a_3> _columnsMarkEntity = new HashMap<String, a.r.j.a_2.a_3>(5);
        _columnsMarkEntity.put("id", new a.r.j.a_2.a_3("id", "INTEGER", true, 1));
        // The column is spelled latitud, matching the CREATE statement. Renaming only one of the
        // two makes the check below fail.
        _columnsMarkEntity.put("latitud", new a.r.j.a_2.a_3("latitud", "REAL", true, 0));
        _columnsMarkEntity.put("longitude", new a.r.j.a_2.a_3("longitude", "REAL", true, 0));
        _columnsMarkEntity.put("title", new a.r.j.a_2.a_3("title", "TEXT", false, 0));
        _columnsMarkEntity.put("description", new a.r.j.a_2.a_3("description", "TEXT", false, 0));
        final HashSet<a.r.j.a_2.b_2> _foreignKeysMarkEntity = new HashSet<a.r.j.a_2.b_2>(0);
        final HashSet<a.r.j.a_2.d_2> _indicesMarkEntity = new HashSet<a.r.j.a_2.d_2>(0);
        final a.r.j.a_2 _infoMarkEntity = new a.r.j.a_2("MarkEntity", _columnsMarkEntity, _foreignKeysMarkEntity, _indicesMarkEntity);
        final a.r.j.a_2 _existingMarkEntity = a.r.j.a_2.a(_db, "MarkEntity");
        if (! _infoMarkEntity.equals(_existingMarkEntity)) {
          throw new IllegalStateException("Migration didn't properly handle MarkEntity(pe.com.mileza.covidperu.data.room.entities.MarkEntity).\n"
                  + " Expected:\n" + _infoMarkEntity + "\n"
                  + " Found:\n" + _existingMarkEntity);
        }
      }
    }, "084ad4e5e0435e8612e86b3597aaf949", "c3a23adea2be04b1e9414110e0a6d3bb");
    // Fails fast when the configuration has no context. A null configuration.a raises a
    // NullPointerException.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    if ((a.t.a.f.c_2) configuration.a == null) {
      throw null;
    }
    return new a.t.a.f.b_2(_context, _name, _openCallback);
  }

  @Override
  public a.r.d_2 c() {
    return new a.r.d_2(this, "MarkEntity");
  }

  /**
   * The volatile field lets later calls skip the lock. The recheck inside the lock keeps two
   * threads from each creating a DAO.
   */
  @Override
  public MarkDao getMarkDao() {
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
