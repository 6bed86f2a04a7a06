/*
 * Stores and reads Perfil rows through Room: the constructor builds statement adapters tied to one
 * RoomDatabase, and each public method runs one of them, or a pooled read query, as a blocking
 * call. Every write method opens a transaction, marks it successful only after the statement
 * returns, and ends it in a finally block, so a failing bulk insert or delete rolls back the items
 * already handled. getPerfil returns at most one profile, turning NULL text columns into null
 * fields and the three notification columns from 1, 0 or NULL into true, false or null.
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

import pt.fenbevio.grid.data.model.Perfil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PerfilDaoImpl implements PerfilDao {
  // Single database handle shared by every adapter and query below; all transactions begin and end
  // on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Perfil> __insertionAdapterOfPerfil;

  private final EntityDeletionOrUpdateAdapter<Perfil> __deletionAdapterOfPerfil;

  private final EntityDeletionOrUpdateAdapter<Perfil> __updateAdapterOfPerfil;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PerfilDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPerfil = new EntityInsertionAdapter<Perfil>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a clash on a primary or unique key into delete-then-insert, so saving a
        // Perfil whose key already exists overwrites that row instead of throwing.
        return "INSERT OR REPLACE INTO `Perfil` (`id`,`email`,`foto`,`nome`,`telemovel`,`notificacao1`,`notificacao2`,`notificacao3`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Perfil value) {
        // Placeholder positions follow the column list above, id at 1 through notificacao3 at 8;
        // reordering one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getFoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFoto());
        }
        if (value.getNome() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNome());
        }
        if (value.getTelemovel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTelemovel());
        }
        final Integer _tmp;
        // The Boolean stays three-valued on disk: null binds NULL, true binds 1, false binds 0, so
        // an unset notification is not stored as false.
        _tmp = value.getNotificacao1() == null ? null : (value.getNotificacao1() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getNotificacao2() == null ? null : (value.getNotificacao2() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getNotificacao3() == null ? null : (value.getNotificacao3() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfPerfil = new EntityDeletionOrUpdateAdapter<Perfil>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; the other fields of the passed Perfil play no part in
        // which row is removed.
        return "DELETE FROM `Perfil` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Perfil value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPerfil = new EntityDeletionOrUpdateAdapter<Perfil>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Perfil` SET `id` = ?,`email` = ?,`foto` = ?,`nome` = ?,`telemovel` = ?,`notificacao1` = ?,`notificacao2` = ?,`notificacao3` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Perfil value) {
        stmt.bindLong(1, value.getId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getFoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFoto());
        }
        if (value.getNome() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNome());
        }
        if (value.getTelemovel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTelemovel());
        }
        final Integer _tmp;
        _tmp = value.getNotificacao1() == null ? null : (value.getNotificacao1() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getNotificacao2() == null ? null : (value.getNotificacao2() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getNotificacao3() == null ? null : (value.getNotificacao3() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        stmt.bindLong(9, value.getId());
      }
    };
    // Holds the table-wide DELETE so deleteAll can reuse one compiled statement instead of
    // preparing it on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Perfil";
        return _query;
      }
    };
  }

  // Empty because the Boolean columns are converted inline to 1 and 0, so no TypeConverter classes
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Perfil item) {
    // Room check that throws if this blocking call is made from within a suspending transaction
    // context.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPerfil.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and handed back in the finally block, so the shared
    // statement is returned even when the delete fails.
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
  public Perfil getPerfil() {
    // No ORDER BY, so if the table holds several rows SQLite decides which one comes back.
    final String _sql = "SELECT * FROM Perfil LIMIT 1";
    // Pooled query object with zero bind arguments; it is released only after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the read without copying the cursor into memory and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once; a missing column throws here rather than
      // yielding misread data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "foto");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfTelemovel = CursorUtil.getColumnIndexOrThrow(_cursor, "telemovel");
      final int _cursorIndexOfNotificacao1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificacao1");
      final int _cursorIndexOfNotificacao2 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificacao2");
      final int _cursorIndexOfNotificacao3 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificacao3");
      final Perfil _result;
      // An empty table leaves the cursor with no first row, so the method returns null instead of
      // a blank Perfil.
      if(_cursor.moveToFirst()) {
        _result = new Perfil();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.setEmail(null);
        } else {
          _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        }
        if (_cursor.isNull(_cursorIndexOfFoto)) {
          _result.setFoto(null);
        } else {
          _result.setFoto(_cursor.getString(_cursorIndexOfFoto));
        }
        if (_cursor.isNull(_cursorIndexOfNome)) {
          _result.setNome(null);
        } else {
          _result.setNome(_cursor.getString(_cursorIndexOfNome));
        }
        if (_cursor.isNull(_cursorIndexOfTelemovel)) {
          _result.setTelemovel(null);
        } else {
          _result.setTelemovel(_cursor.getString(_cursorIndexOfTelemovel));
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNotificacao1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNotificacao1);
        }
        final Boolean _tmp_1;
        // Reverse of the binding: NULL gives null, 0 gives false and any other integer true, so a
        // stored 2 would also read as true.
        _tmp_1 = _tmp == null ? null : _tmp != 0;
        _result.setNotificacao1(_tmp_1);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotificacao2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNotificacao2);
        }
        final Boolean _tmp_3;
        _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setNotificacao2(_tmp_3);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNotificacao3)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfNotificacao3);
        }
        final Boolean _tmp_5;
        _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
        _result.setNotificacao3(_tmp_5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed before the query object goes back to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<Perfil> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through one transaction, so if the third of five inserts throws, the first
      // two are undone as well.
      __insertionAdapterOfPerfil.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Perfil item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose id matches; if none matches, nothing is removed.
      __deletionAdapterOfPerfil.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMany(final List<Perfil> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-matched delete once per item inside this single transaction, so a failure
      // partway leaves the table unchanged.
      __deletionAdapterOfPerfil.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
