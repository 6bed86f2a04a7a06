/*
 * Stores and reads Plan rows through Room: the constructor prepares insert and delete adapters
 * plus a shared clear-table statement on one RoomDatabase, and each write method runs one of them
 * inside a transaction that commits only when it returns without throwing. getPlan reads at most
 * one row and maps NULL text columns to null fields.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import pt.fenbevio.grid.data.model.Plan;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanDaoImpl implements PlanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Plan> __insertionAdapterOfPlan;

  private final EntityDeletionOrUpdateAdapter<Plan> __deletionAdapterOfPlan;

  private final EntityDeletionOrUpdateAdapter<Plan> __updateAdapterOfPlan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlan = new EntityInsertionAdapter<Plan>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a primary or unique key, so re-saving a plan
        // replaces it rather than failing.
        return "INSERT OR REPLACE INTO `Plan` (`id`,`nome`,`descr`,`orientador`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plan value) {
        // Positions 1 to 4 follow the column list: id, nome, descr, orientador; each text field
        // binds NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getNome() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNome());
        }
        if (value.getDescr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescr());
        }
        if (value.getOrientador() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrientador());
        }
      }
    };
    this.__deletionAdapterOfPlan = new EntityDeletionOrUpdateAdapter<Plan>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only; a Plan with other fields changed still deletes the stored row with
        // that id.
        return "DELETE FROM `Plan` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plan value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlan = new EntityDeletionOrUpdateAdapter<Plan>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Plan` SET `id` = ?,`nome` = ?,`descr` = ?,`orientador` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plan value) {
        stmt.bindLong(1, value.getId());
        if (value.getNome() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNome());
        }
        if (value.getDescr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescr());
        }
        if (value.getOrientador() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrientador());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    // Compiled once and reused by deleteAll, which acquires and releases it around each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Plan";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Plan item) {
    __db.assertNotSuspendingTransaction();
    // An exception from the adapter skips setTransactionSuccessful, so endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlan.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and returned in finally, so a failed delete still gives the
    // statement back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Plan getPlan() {
    // LIMIT 1 with no ORDER BY: with several stored plans, which one is returned is up to SQLite.
    final String _sql = "SELECT * FROM Plan LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once; a renamed column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "descr");
      final int _cursorIndexOfOrientador = CursorUtil.getColumnIndexOrThrow(_cursor, "orientador");
      final Plan _result;
      // An empty table means no first row, and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Plan();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfNome)) {
          _result.setNome(null);
        } else {
          _result.setNome(_cursor.getString(_cursorIndexOfNome));
        }
        if (_cursor.isNull(_cursorIndexOfDescr)) {
          _result.setDescr(null);
        } else {
          _result.setDescr(_cursor.getString(_cursorIndexOfDescr));
        }
        if (_cursor.isNull(_cursorIndexOfOrientador)) {
          _result.setOrientador(null);
        } else {
          _result.setOrientador(_cursor.getString(_cursorIndexOfOrientador));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after its cursor is closed.
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<Plan> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: a failure on any item undoes those inserted before it.
      __insertionAdapterOfPlan.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Plan item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with the item's id; no match simply deletes nothing.
      __deletionAdapterOfPlan.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMany(final List<Plan> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Per-item deletes share one transaction, so they all apply or none do.
      __deletionAdapterOfPlan.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
