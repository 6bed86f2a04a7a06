/*
 * Stores and loads Exercicio rows through Room, mapping each object field to one column of the
 * Exercicio table and back. The constructor builds an insert adapter, a delete adapter and an
 * update adapter that match rows on the fkDate and ordem pair, plus a shared statement that
 * empties the table, all tied to one RoomDatabase. Each write method runs inside beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception before the success mark rolls that
 * call's changes back. getByDate reads rows with a pooled query, copies each column into a new
 * Exercicio, and closes the cursor and releases the query in finally. The cargas field is stored
 * as the string JsonUtils.toJson returns and is rebuilt with JsonUtils.fromJsonList on read.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import evtalin.JsonUtils;
import pt.fenbevio.grid.data.model.Exercicio;

/**
 * All SQL is prepared once in the constructor and reused across calls, so one instance can serve
 * repeated operations on the same database.
 */
public final class ExercicioDaoImpl implements ExercicioDao {
  /**
   * Database that every adapter and statement below is created against; the transactions in the
   * methods are opened and closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Exercicio with INSERT OR REPLACE, so saving an object whose row collides with
   * an existing one on a uniqueness constraint replaces that row instead of throwing.
   */
  private final EntityInsertionAdapter<Exercicio> __insertionAdapterOfExercicio;

  /**
   * Deletes by the fkDate and ordem pair taken from the passed object; the other fields of that
   * object play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Exercicio> __deletionAdapterOfExercicio;

  /**
   * Rewrites every column of the row whose fkDate and ordem match the object; UPDATE OR ABORT
   * makes a constraint clash stop the statement with an exception.
   */
  private final EntityDeletionOrUpdateAdapter<Exercicio> __updateAdapterOfExercicio;

  /**
   * Shared statement that empties the Exercicio table; acquire and release around each use let
   * calls reuse one compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExercicioDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExercicio = new EntityInsertionAdapter<Exercicio>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used in bind: fkDate is 1, ordem is 2,
        // check is 15, cargas is 17 and carga is 18.
        return "INSERT OR REPLACE INTO `Exercicio` (`fkDate`,`ordem`,`link`,`imagem`,`designacao`,`intensidade`,`repeticoes`,`series`,`descanso`,`duracao`,`cadencia`,`id`,`texto`,`obs`,`check`,`grupoMuscular`,`cargas`,`carga`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all eighteen placeholders from the object, turning each null reference field into
      // SQL NULL instead of calling a value-taking bind method.
      @Override
      public void bind(SupportSQLiteStatement stmt, Exercicio value) {
        if (value.getFkDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFkDate());
        }
        if (value.getOrdem() == null) {
          stmt.bindNull(2);
        } else {
          // ordem is an Integer, so it is unboxed only after the null check; a null ordem is
          // stored as NULL.
          stmt.bindLong(2, value.getOrdem());
        }
        if (value.getLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLink());
        }
        if (value.getImagem() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagem());
        }
        if (value.getDesignacao() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesignacao());
        }
        if (value.getIntensidade() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntensidade());
        }
        if (value.getRepeticoes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRepeticoes());
        }
        if (value.getSeries() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSeries());
        }
        if (value.getDescanso() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescanso());
        }
        if (value.getDuracao() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDuracao());
        }
        if (value.getCadencia() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCadencia());
        }
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
        if (value.getTexto() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTexto());
        }
        if (value.getObs() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getObs());
        }
        // check is a primitive boolean, so it has no null case and is stored as 1 for true and 0
        // for false.
        stmt.bindLong(15, value.isCheck() ? 1L : 0L);
        if (value.getGrupoMuscular() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGrupoMuscular());
        }
        final String _tmp;
        // cargas is not bound directly: it is first turned into a string by JsonUtils.toJson, and
        // a null result from that call is stored as NULL.
        _tmp = JsonUtils.toJson(value.getCargas());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        if (value.getCarga() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCarga());
        }
      }
    };
    this.__deletionAdapterOfExercicio = new EntityDeletionOrUpdateAdapter<Exercicio>(__db) {
      @Override
      public String createQuery() {
        // Because SQL NULL never equals anything, an object with a null fkDate or ordem matches no
        // row and deletes nothing.
        return "DELETE FROM `Exercicio` WHERE `fkDate` = ? AND `ordem` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exercicio value) {
        if (value.getFkDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFkDate());
        }
        if (value.getOrdem() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrdem());
        }
      }
    };
    this.__updateAdapterOfExercicio = new EntityDeletionOrUpdateAdapter<Exercicio>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 18 follow the same column order as the insert, then 19 and 20 pick the
        // target row by its current fkDate and ordem.
        return "UPDATE OR ABORT `Exercicio` SET `fkDate` = ?,`ordem` = ?,`link` = ?,`imagem` = ?,`designacao` = ?,`intensidade` = ?,`repeticoes` = ?,`series` = ?,`descanso` = ?,`duracao` = ?,`cadencia` = ?,`id` = ?,`texto` = ?,`obs` = ?,`check` = ?,`grupoMuscular` = ?,`cargas` = ?,`carga` = ? WHERE `fkDate` = ? AND `ordem` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exercicio value) {
        if (value.getFkDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFkDate());
        }
        if (value.getOrdem() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrdem());
        }
        if (value.getLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLink());
        }
        if (value.getImagem() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagem());
        }
        if (value.getDesignacao() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesignacao());
        }
        if (value.getIntensidade() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntensidade());
        }
        if (value.getRepeticoes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRepeticoes());
        }
        if (value.getSeries() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSeries());
        }
        if (value.getDescanso() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescanso());
        }
        if (value.getDuracao() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDuracao());
        }
        if (value.getCadencia() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCadencia());
        }
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
        if (value.getTexto() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTexto());
        }
        if (value.getObs() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getObs());
        }
        stmt.bindLong(15, value.isCheck() ? 1L : 0L);
        if (value.getGrupoMuscular() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGrupoMuscular());
        }
        final String _tmp;
        _tmp = JsonUtils.toJson(value.getCargas());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        if (value.getCarga() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCarga());
        }
        // The key is bound a second time for the WHERE clause; since SET uses the same values, the
        // row keeps its fkDate and ordem, and a null key part matches no row.
        if (value.getFkDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFkDate());
        }
        if (value.getOrdem() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getOrdem());
        }
      }
    };
    // Takes no arguments, so the same compiled statement can be reused without rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Exercicio";
        return _query;
      }
    };
  }

  /**
   * Reports no type converter classes; cargas is converted by calling JsonUtils directly in bind
   * and in getByDate instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<Exercicio> exercicios) {
    // Stops the call if a suspending Room transaction is in progress, since this method does
    // blocking work on the calling thread.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if the third of three rows fails, the exception skips
    // setTransactionSuccessful and endTransaction rolls back the first two as well.
    __db.beginTransaction();
    try {
      // Reuses one compiled INSERT statement, binding and executing it once per element; an empty
      // list runs no insert and commits an empty transaction.
      __insertionAdapterOfExercicio.insert(exercicios);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally, so it
    // returns to its shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected count is discarded and not returned to callers.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Looks the exercises up by their fkDate column.
  @Override
  public List<Exercicio> getByDate(final String date) {
    final String _sql = "SELECT * FROM Exercicio WHERE fkDate = ?";
    // Takes a query object from Room's pool with room for one argument; it must go back through
    // release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds SQL NULL, and since fkDate = NULL is never true the query then returns an
    // empty list rather than rows whose fkDate is null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so the cursor
    // stays open until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfFkDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fkDate");
      final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfImagem = CursorUtil.getColumnIndexOrThrow(_cursor, "imagem");
      final int _cursorIndexOfDesignacao = CursorUtil.getColumnIndexOrThrow(_cursor, "designacao");
      final int _cursorIndexOfIntensidade = CursorUtil.getColumnIndexOrThrow(_cursor, "intensidade");
      final int _cursorIndexOfRepeticoes = CursorUtil.getColumnIndexOrThrow(_cursor, "repeticoes");
      final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
      final int _cursorIndexOfDescanso = CursorUtil.getColumnIndexOrThrow(_cursor, "descanso");
      final int _cursorIndexOfDuracao = CursorUtil.getColumnIndexOrThrow(_cursor, "duracao");
      final int _cursorIndexOfCadencia = CursorUtil.getColumnIndexOrThrow(_cursor, "cadencia");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTexto = CursorUtil.getColumnIndexOrThrow(_cursor, "texto");
      final int _cursorIndexOfObs = CursorUtil.getColumnIndexOrThrow(_cursor, "obs");
      final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
      final int _cursorIndexOfGrupoMuscular = CursorUtil.getColumnIndexOrThrow(_cursor, "grupoMuscular");
      final int _cursorIndexOfCargas = CursorUtil.getColumnIndexOrThrow(_cursor, "cargas");
      final int _cursorIndexOfCarga = CursorUtil.getColumnIndexOrThrow(_cursor, "carga");
      // Presized to the row count; when no row matches, the method returns an empty list, never
      // null.
      final List<Exercicio> _result = new ArrayList<Exercicio>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Exercicio _item;
        // Each row builds a new Exercicio through its no-argument constructor and setters, with
        // each column below feeding one setter.
        _item = new Exercicio();
        final String _tmpFkDate;
        if (_cursor.isNull(_cursorIndexOfFkDate)) {
          _tmpFkDate = null;
        } else {
          _tmpFkDate = _cursor.getString(_cursorIndexOfFkDate);
        }
        _item.setFkDate(_tmpFkDate);
        // Testing isNull first keeps a NULL ordem as a null Integer instead of whatever number
        // getInt would give for it.
        final Integer _tmpOrdem;
        if (_cursor.isNull(_cursorIndexOfOrdem)) {
          _tmpOrdem = null;
        } else {
          _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
        }
        _item.setOrdem(_tmpOrdem);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpImagem;
        if (_cursor.isNull(_cursorIndexOfImagem)) {
          _tmpImagem = null;
        } else {
          _tmpImagem = _cursor.getString(_cursorIndexOfImagem);
        }
        _item.setImagem(_tmpImagem);
        final String _tmpDesignacao;
        if (_cursor.isNull(_cursorIndexOfDesignacao)) {
          _tmpDesignacao = null;
        } else {
          _tmpDesignacao = _cursor.getString(_cursorIndexOfDesignacao);
        }
        _item.setDesignacao(_tmpDesignacao);
        final String _tmpIntensidade;
        if (_cursor.isNull(_cursorIndexOfIntensidade)) {
          _tmpIntensidade = null;
        } else {
          _tmpIntensidade = _cursor.getString(_cursorIndexOfIntensidade);
        }
        _item.setIntensidade(_tmpIntensidade);
        final String _tmpRepeticoes;
        if (_cursor.isNull(_cursorIndexOfRepeticoes)) {
          _tmpRepeticoes = null;
        } else {
          _tmpRepeticoes = _cursor.getString(_cursorIndexOfRepeticoes);
        }
        _item.setRepeticoes(_tmpRepeticoes);
        final String _tmpSeries;
        if (_cursor.isNull(_cursorIndexOfSeries)) {
          _tmpSeries = null;
        } else {
          _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
        }
        _item.setSeries(_tmpSeries);
        final String _tmpDescanso;
        if (_cursor.isNull(_cursorIndexOfDescanso)) {
          _tmpDescanso = null;
        } else {
          _tmpDescanso = _cursor.getString(_cursorIndexOfDescanso);
        }
        _item.setDescanso(_tmpDescanso);
        final String _tmpDuracao;
        if (_cursor.isNull(_cursorIndexOfDuracao)) {
          _tmpDuracao = null;
        } else {
          _tmpDuracao = _cursor.getString(_cursorIndexOfDuracao);
        }
        _item.setDuracao(_tmpDuracao);
        final String _tmpCadencia;
        if (_cursor.isNull(_cursorIndexOfCadencia)) {
          _tmpCadencia = null;
        } else {
          _tmpCadencia = _cursor.getString(_cursorIndexOfCadencia);
        }
        _item.setCadencia(_tmpCadencia);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTexto;
        if (_cursor.isNull(_cursorIndexOfTexto)) {
          _tmpTexto = null;
        } else {
          _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
        }
        _item.setTexto(_tmpTexto);
        final String _tmpObs;
        if (_cursor.isNull(_cursorIndexOfObs)) {
          _tmpObs = null;
        } else {
          _tmpObs = _cursor.getString(_cursorIndexOfObs);
        }
        _item.setObs(_tmpObs);
        final boolean _tmpCheck;
        final int _tmp;
        // check is read without a null test and any nonzero value becomes true: 1 gives true, 0
        // gives false, and 2 would also give true.
        _tmp = _cursor.getInt(_cursorIndexOfCheck);
        _tmpCheck = _tmp != 0;
        _item.setCheck(_tmpCheck);
        final String _tmpGrupoMuscular;
        if (_cursor.isNull(_cursorIndexOfGrupoMuscular)) {
          _tmpGrupoMuscular = null;
        } else {
          _tmpGrupoMuscular = _cursor.getString(_cursorIndexOfGrupoMuscular);
        }
        _item.setGrupoMuscular(_tmpGrupoMuscular);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCargas)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCargas);
        }
        // The stored cargas string, or null for a NULL column, is handed to
        // JsonUtils.fromJsonList, and whatever list it returns is set on the object.
        _item.setCargas(JsonUtils.fromJsonList(_tmp_1));
        final String _tmpCarga;
        if (_cursor.isNull(_cursorIndexOfCarga)) {
          _tmpCarga = null;
        } else {
          _tmpCarga = _cursor.getString(_cursorIndexOfCarga);
        }
        _item.setCarga(_tmpCarga);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws, so neither is
      // left open; the query object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final Exercicio item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same path as insertAll for one object, including replacement of a colliding row.
      __insertionAdapterOfExercicio.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Exercicio item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the single row matching the object's fkDate and ordem; finding no such row is not
      // an error.
      __deletionAdapterOfExercicio.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMany(final List<Exercicio> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed DELETE once per element inside one transaction, so a failure partway rolls
      // back the earlier deletions of this call too.
      __deletionAdapterOfExercicio.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
