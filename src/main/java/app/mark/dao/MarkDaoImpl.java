/*
 * Implements MarkDao on a Room database by preparing SQL for MarkEntity rows. An insertion adapter
 * binds each entity field in column order, and a shared statement empties the table. The
 * constructor ties both to the same RoomDatabase, which must be supplied before any statement is
 * compiled.
 */
package app.mark.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.local.entity.MarkEntity;

public final class MarkDaoImpl implements MarkDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MarkEntity> __insertionAdapterOfMarkEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MarkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Values are bound by 1-based position matching the column list, so lat goes to latitud and
    // lon goes to longitude. Reordering either the columns or the binds would put values in the
    // wrong columns.
    this.__insertionAdapterOfMarkEntity = new EntityInsertionAdapter<MarkEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement. nullif turns an id of 0
        // into NULL, which leaves the key to the table's own rules, while an id of 7 is inserted
        // as 7.
        return "INSERT OR ABORT INTO `MarkEntity`(`id`,`latitud`,`longitude`,`title`,`description`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarkEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLon());
        // Null text fields are bound as SQL NULL, so bindString is never handed a null value.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
      }
    };
    // Delete and update adapters are built but not kept.
    new EntityDeletionOrUpdateAdapter<MarkEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MarkEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarkEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<MarkEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MarkEntity` SET `id` = ?,`latitud` = ?,`longitude` = ?,`title` = ?,`description` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarkEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLon());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // Parameter 6 repeats the id for the WHERE clause, so a row is matched by the id it
        // already has.
        stmt.bindLong(6, value.getId());
      }
    };
    // SharedSQLiteStatement reuses one compiled statement across calls. The query has no WHERE
    // clause, so it removes every MarkEntity row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MarkEntity";
        return _query;
      }
    };
  }
}
