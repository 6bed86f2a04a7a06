/*
 * Implements DayDetailDao over a Room database for the DayDetail table, whose six text columns are
 * valor, designacao, data, descr, imagem and duracao. The data column is the match key for
 * deletes, updates and getByDate. The constructor prepares insert, delete and update adapters and
 * a shared delete-all statement, all bound to the one RoomDatabase. Writes run in their own
 * transaction, which commits only after setTransactionSuccessful and ends in a finally block;
 * getByDate borrows a pooled query, maps at most one row into a DayDetail and frees cursor and
 * query afterwards.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import pt.fenbevio.grid.data.model.DayDetail;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DayDetailDaoImpl implements DayDetailDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DayDetail> __insertionAdapterOfDayDetail;

    private final EntityDeletionOrUpdateAdapter<DayDetail> __deletionAdapterOfDayDetail;

    private final EntityDeletionOrUpdateAdapter<DayDetail> __updateAdapterOfDayDetail;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DayDetailDaoImpl(@androidx.annotation.NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDayDetail = new EntityInsertionAdapter<DayDetail>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // Six columns in bind order 1 to 6; OR REPLACE replaces a row that clashes on a
                // unique constraint instead of failing.
                return "INSERT OR REPLACE INTO `DayDetail` (`valor`,`designacao`,`data`,`descr`,`imagem`,`duracao`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final DayDetail value) {
                // Every field is text: a null getter result binds SQL NULL, and anything else
                // binds as a string.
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
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getData());
                }
                if (value.getDescr() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescr());
                }
                if (value.getImagem() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImagem());
                }
                if (value.getDuracao() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDuracao());
                }
            }
        };
        this.__deletionAdapterOfDayDetail = new EntityDeletionOrUpdateAdapter<DayDetail>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // Deletes by data alone; a DayDetail with null data matches nothing, as NULL =
                // NULL is never true in SQL.
                return "DELETE FROM `DayDetail` WHERE `data` = ?";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final DayDetail value) {
                if (value.getData() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getData());
                }
            }
        };
        this.__updateAdapterOfDayDetail = new EntityDeletionOrUpdateAdapter<DayDetail>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // OR ABORT stops the statement on a constraint violation.
                return "UPDATE OR ABORT `DayDetail` SET `valor` = ?,`designacao` = ?,`data` = ?,`descr` = ?,`imagem` = ?,`duracao` = ? WHERE `data` = ?";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final DayDetail value) {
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
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getData());
                }
                if (value.getDescr() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescr());
                }
                if (value.getImagem() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImagem());
                }
                if (value.getDuracao() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDuracao());
                }
                // Position 7 is the WHERE key: data, read again from the same entity, so the row
                // changed is the one whose data already equals it.
                if (value.getData() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getData());
                }
            }
        };
        // Shared statement with no parameters, reused across deleteAll calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                final String _query = "DELETE FROM DayDetail";
                return _query;
            }
        };
    }

    // Immutable empty list: no converter classes are named, since every column is plain text.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Refuses to run from inside a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row; the shared statement is released in the finally block so later
            // deleteAll calls can reuse it.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insert(DayDetail entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Writes a single row inside its own transaction, committed only if insert returns
            // without throwing.
            this.__insertionAdapterOfDayDetail.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public DayDetail getByDate(String date) {
        final String _sql = "SELECT * FROM DayDetail WHERE data = ?";
        // Pooled query with one argument slot, handed back by release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null date binds NULL, which matches no row, so the method then returns null.
        if (date == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, date);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // All six indexes are found once by name; a missing column throws before any row is
            // read.
            final int _cursorIndexOfValor = CursorUtil.getColumnIndexOrThrow(_cursor, "valor");
            final int _cursorIndexOfDesignacao = CursorUtil.getColumnIndexOrThrow(_cursor, "designacao");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "descr");
            final int _cursorIndexOfImagem = CursorUtil.getColumnIndexOrThrow(_cursor, "imagem");
            final int _cursorIndexOfDuracao = CursorUtil.getColumnIndexOrThrow(_cursor, "duracao");
            final DayDetail _result;
            // Only the first row is read. The query has no ORDER BY, so if several rows share this
            // data, which one is returned is not fixed by this code.
            if (_cursor.moveToFirst()) {
                // A new DayDetail is filled field by field through its setters from that first
                // row.
                _result = new DayDetail();
                final String _tmpValor;
                // Each column maps SQL NULL to a Java null before the setter is called.
                if (_cursor.isNull(_cursorIndexOfValor)) {
                    _tmpValor = null;
                } else {
                    _tmpValor = _cursor.getString(_cursorIndexOfValor);
                }
                _result.setValor(_tmpValor);
                final String _tmpDesignacao;
                if (_cursor.isNull(_cursorIndexOfDesignacao)) {
                    _tmpDesignacao = null;
                } else {
                    _tmpDesignacao = _cursor.getString(_cursorIndexOfDesignacao);
                }
                _result.setDesignacao(_tmpDesignacao);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _result.setData(_tmpData);
                final String _tmpDescr;
                if (_cursor.isNull(_cursorIndexOfDescr)) {
                    _tmpDescr = null;
                } else {
                    _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
                }
                _result.setDescr(_tmpDescr);
                final String _tmpImagem;
                if (_cursor.isNull(_cursorIndexOfImagem)) {
                    _tmpImagem = null;
                } else {
                    _tmpImagem = _cursor.getString(_cursorIndexOfImagem);
                }
                _result.setImagem(_tmpImagem);
                final String _tmpDuracao;
                if (_cursor.isNull(_cursorIndexOfDuracao)) {
                    _tmpDuracao = null;
                } else {
                    _tmpDuracao = _cursor.getString(_cursorIndexOfDuracao);
                }
                _result.setDuracao(_tmpDuracao);
            } else {
                // With no matching row, the caller gets null rather than an empty DayDetail.
                _result = null;
            }
            return _result;
        } finally {
            // Closed and released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(List<DayDetail> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One INSERT runs per element inside a single transaction, so a failure midway stores
            // none; entries clashing on a unique constraint leave only the later one.
            this.__insertionAdapterOfDayDetail.insert(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(DayDetail entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds data from the entity and runs the delete; its affected-row count is
            // ignored.
            this.__deletionAdapterOfDayDetail.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteMany(List<DayDetail> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One shared transaction: an exception on any entity rolls back the deletes before it,
            // and an empty list commits with no change.
            for (DayDetail entity : entities) {
                this.__deletionAdapterOfDayDetail.handle(entity);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
