/*
 * Stores and queries PlanDay rows through Room, using the dia text value as the key that deletes
 * match on. Writes go through adapters prepared once in the constructor and run inside a
 * transaction that commits only when the statement returns. getDaysInRange binds the two bounds
 * into a pooled query, walks every matching row and builds one PlanDay per row, keeping NULL text
 * columns as null and reading numero and timestamp as plain numbers.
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

import pt.fenbevio.grid.data.model.PlanDay;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanDayDaoImpl implements PlanDayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlanDay> __insertionAdapterOfPlanDay;

  private final EntityDeletionOrUpdateAdapter<PlanDay> __deletionAdapterOfPlanDay;

  private final EntityDeletionOrUpdateAdapter<PlanDay> __updateAdapterOfPlanDay;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlanDayDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanDay = new EntityInsertionAdapter<PlanDay>(__db) {
      @Override
      public String createQuery() {
        // There is no id column here; OR REPLACE overwrites whichever stored row clashes on a
        // primary or unique key, so re-inserting a day with the same key replaces it.
        return "INSERT OR REPLACE INTO `PlanDay` (`valor`,`designacao`,`dia`,`numero`,`imagem`,`descr`,`duracao`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanDay value) {
        // Positions follow the column list: valor 1, designacao 2, dia 3, numero 4, imagem 5,
        // descr 6, duracao 7, timestamp 8.
        if (value.getValor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValor());
        }
        if (value.getDesignacao() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDesignacao());
        }
        if (value.getDia() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDia());
        }
        // numero and timestamp are bound without a null branch, unlike the text fields, which bind
        // NULL when absent.
        stmt.bindLong(4, value.getNumero());
        if (value.getImagem() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImagem());
        }
        if (value.getDescr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescr());
        }
        if (value.getDuracao() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDuracao());
        }
        stmt.bindLong(8, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfPlanDay = new EntityDeletionOrUpdateAdapter<PlanDay>(__db) {
      @Override
      public String createQuery() {
        // Deletes by dia; a PlanDay whose dia is null binds NULL, and dia = NULL is never true in
        // SQL, so nothing is removed.
        return "DELETE FROM `PlanDay` WHERE `dia` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanDay value) {
        if (value.getDia() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDia());
        }
      }
    };
    this.__updateAdapterOfPlanDay = new EntityDeletionOrUpdateAdapter<PlanDay>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PlanDay` SET `valor` = ?,`designacao` = ?,`dia` = ?,`numero` = ?,`imagem` = ?,`descr` = ?,`duracao` = ?,`timestamp` = ? WHERE `dia` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanDay value) {
        if (value.getValor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValor());
        }
        if (value.getDesignacao() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDesignacao());
        }
        if (value.getDia() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDia());
        }
        stmt.bindLong(4, value.getNumero());
        if (value.getImagem() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImagem());
        }
        if (value.getDescr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescr());
        }
        if (value.getDuracao() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDuracao());
        }
        stmt.bindLong(8, value.getTimestamp());
        if (value.getDia() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDia());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlanDay";
        return _query;
      }
    };
  }

  // Empty: every column maps directly to text or an integer, so no converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PlanDay item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanDay.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PlanDay> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction; if one insert throws, the earlier ones are
      // rolled back too.
      __insertionAdapterOfPlanDay.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally even when the delete throws.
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
  public List<PlanDay> getDaysInRange(final Long from, final Long to) {
    // Half-open range: with from = 100 and to = 200, timestamps 100 through 199 match and 200 does
    // not, so back-to-back ranges never share a row.
    final String _sql = "SELECT * FROM PlanDay WHERE timestamp >= ? AND timestamp < ?";
    // Pooled query sized for two bind arguments, filled at positions 1 and 2 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound binds NULL, and no comparison with NULL is true, so a null from or to makes the
    // query return an empty list.
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, from);
    }
    _argIndex = 2;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, to);
    }
    __db.assertNotSuspendingTransaction();
    // Executes without copying the cursor and without a cancellation signal; the query is released
    // in finally after the cursor closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop; a missing column throws instead of
      // returning misread rows.
      final int _cursorIndexOfValor = CursorUtil.getColumnIndexOrThrow(_cursor, "valor");
      final int _cursorIndexOfDesignacao = CursorUtil.getColumnIndexOrThrow(_cursor, "designacao");
      final int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
      final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
      final int _cursorIndexOfImagem = CursorUtil.getColumnIndexOrThrow(_cursor, "imagem");
      final int _cursorIndexOfDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "descr");
      final int _cursorIndexOfDuracao = CursorUtil.getColumnIndexOrThrow(_cursor, "duracao");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Sized from the cursor's row count; an empty result yields an empty list, never null.
      final List<PlanDay> _result = new ArrayList<PlanDay>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every matching row exactly
      // once.
      while(_cursor.moveToNext()) {
        final PlanDay _item;
        _item = new PlanDay();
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
        if (_cursor.isNull(_cursorIndexOfDia)) {
          _item.setDia(null);
        } else {
          _item.setDia(_cursor.getString(_cursorIndexOfDia));
        }
        _item.setNumero(_cursor.getInt(_cursorIndexOfNumero));
        if (_cursor.isNull(_cursorIndexOfImagem)) {
          _item.setImagem(null);
        } else {
          _item.setImagem(_cursor.getString(_cursorIndexOfImagem));
        }
        if (_cursor.isNull(_cursorIndexOfDescr)) {
          _item.setDescr(null);
        } else {
          _item.setDescr(_cursor.getString(_cursorIndexOfDescr));
        }
        if (_cursor.isNull(_cursorIndexOfDuracao)) {
          _item.setDuracao(null);
        } else {
          _item.setDuracao(_cursor.getString(_cursorIndexOfDuracao));
        }
        // Read with getLong to keep the full range it was bound with, while numero above comes
        // back through getInt.
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final PlanDay item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the item's dia, with a null dia matching nothing, as with the adapter.
      __deletionAdapterOfPlanDay.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMany(final List<PlanDay> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item's dia-matched delete runs in this one transaction, so a failure leaves every row
      // in place.
      __deletionAdapterOfPlanDay.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
