/*
 * Stores and lists PlanWeek rows through Room, treating the pair of inicio and fim text values as
 * the key that deletes match on. The constructor prepares the insert and delete adapters and a
 * clear-table statement once; each write runs inside a transaction that commits only if it returns
 * without throwing. getAll reads the whole table into a list, one PlanWeek per row, keeping NULL
 * text columns as null.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pt.fenbevio.grid.data.model.PlanWeek;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanWeekDaoImpl implements PlanWeekDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlanWeek> __insertionAdapterOfPlanWeek;

  private final EntityDeletionOrUpdateAdapter<PlanWeek> __deletionAdapterOfPlanWeek;

  private final EntityDeletionOrUpdateAdapter<PlanWeek> __updateAdapterOfPlanWeek;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlanWeekDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanWeek = new EntityInsertionAdapter<PlanWeek>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a week clashing on a primary or unique key overwrites the stored row
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `PlanWeek` (`planId`,`valor`,`designacao`,`inicio`,`fim`,`startTimestamp`,`endTimestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanWeek value) {
        // Positions follow the column list: planId 1, valor 2, designacao 3, inicio 4, fim 5,
        // startTimestamp 6, endTimestamp 7.
        stmt.bindLong(1, value.getPlanId());
        if (value.getValor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValor());
        }
        if (value.getDesignacao() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesignacao());
        }
        if (value.getInicio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInicio());
        }
        if (value.getFim() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFim());
        }
        // Both timestamps bind as longs with no null branch; only the four text fields can be
        // written as NULL.
        stmt.bindLong(6, value.getStartTimestamp());
        stmt.bindLong(7, value.getEndTimestamp());
      }
    };
    this.__deletionAdapterOfPlanWeek = new EntityDeletionOrUpdateAdapter<PlanWeek>(__db) {
      @Override
      public String createQuery() {
        // Both inicio and fim must match; a week with either one null binds NULL, which equals
        // nothing in SQL, so no row is deleted.
        return "DELETE FROM `PlanWeek` WHERE `inicio` = ? AND `fim` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanWeek value) {
        if (value.getInicio() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInicio());
        }
        if (value.getFim() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFim());
        }
      }
    };
    this.__updateAdapterOfPlanWeek = new EntityDeletionOrUpdateAdapter<PlanWeek>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PlanWeek` SET `planId` = ?,`valor` = ?,`designacao` = ?,`inicio` = ?,`fim` = ?,`startTimestamp` = ?,`endTimestamp` = ? WHERE `inicio` = ? AND `fim` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanWeek value) {
        stmt.bindLong(1, value.getPlanId());
        if (value.getValor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValor());
        }
        if (value.getDesignacao() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesignacao());
        }
        if (value.getInicio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInicio());
        }
        if (value.getFim() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFim());
        }
        stmt.bindLong(6, value.getStartTimestamp());
        stmt.bindLong(7, value.getEndTimestamp());
        if (value.getInicio() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInicio());
        }
        if (value.getFim() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFim());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlanWeek";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PlanWeek item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanWeek.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PlanWeek> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction, so a throw on the fourth insert also undoes the first
      // three.
      __insertionAdapterOfPlanWeek.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMany(final List<PlanWeek> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Per-item deletes by inicio and fim run inside one transaction; they all apply or none do.
      __deletionAdapterOfPlanWeek.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and given back in finally, whether or not the delete
    // succeeds.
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
  public List<PlanWeek> getAll() {
    // No WHERE or ORDER BY: every row is returned, in whatever order SQLite yields.
    final String _sql = "SELECT * FROM PlanWeek";
    // Pooled query with no bind arguments, released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop; a missing column throws here.
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfValor = CursorUtil.getColumnIndexOrThrow(_cursor, "valor");
      final int _cursorIndexOfDesignacao = CursorUtil.getColumnIndexOrThrow(_cursor, "designacao");
      final int _cursorIndexOfInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "inicio");
      final int _cursorIndexOfFim = CursorUtil.getColumnIndexOrThrow(_cursor, "fim");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
      // Pre-sized to the row count; an empty table gives an empty list, never null.
      final List<PlanWeek> _result = new ArrayList<PlanWeek>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlanWeek _item;
        _item = new PlanWeek();
        _item.setPlanId(_cursor.getInt(_cursorIndexOfPlanId));
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _item.setValor(null);
        } else {
          _item.setValor(_cursor.getString(_cursorIndexOfValor));
        }
        if (_cursor.isNull(_cursorIndexOfDesignacao)) {
          _item.setDesignacao(null);
        } else {
          _item.setDesignacao(_cursor.getString(_cursorIndexOfDesignacao));
        }
        if (_cursor.isNull(_cursorIndexOfInicio)) {
          _item.setInicio(null);
        } else {
          _item.setInicio(_cursor.getString(_cursorIndexOfInicio));
        }
        if (_cursor.isNull(_cursorIndexOfFim)) {
          _item.setFim(null);
        } else {
          _item.setFim(_cursor.getString(_cursorIndexOfFim));
        }
        // Timestamps are read with getLong to match how they were bound, while planId comes back
        // through getInt.
        _item.setStartTimestamp(_cursor.getLong(_cursorIndexOfStartTimestamp));
        _item.setEndTimestamp(_cursor.getLong(_cursorIndexOfEndTimestamp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final PlanWeek item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose inicio and fim match the item; with no match, nothing is removed.
      __deletionAdapterOfPlanWeek.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
