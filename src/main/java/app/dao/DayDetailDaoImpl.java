package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import e1.f_2;
import e1.g_2;
import e1.l_2;
import e1.m_2;
import g1.b_2;
import g1.c_2;
import h1.n_2;
import pt.fenbevio.grid.data.model.DayDetail;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DayDetailDaoImpl implements DayDetailDao {
    private final RoomDatabase __db;

    private final g_2<DayDetail> __insertionAdapterOfDayDetail;

    private final f_2<DayDetail> __deletionAdapterOfDayDetail;

    private final f_2<DayDetail> __updateAdapterOfDayDetail;

    private final m_2 __preparedStmtOfDeleteAll;

    public DayDetailDaoImpl(@androidx.annotation.NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDayDetail = new g_2<DayDetail>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // OR REPLACE on insert lets a newer DayDetail for the same data overwrite the
                // stored one.
                return "INSERT OR REPLACE INTO `DayDetail` (`valor`,`designacao`,`data`,`descr`,`imagem`,`duracao`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void g(@androidx.annotation.NonNull final n_2 stmt,
                    @androidx.annotation.NonNull final DayDetail value) {
                if (value.getValor() == null) {
                    stmt.C(1);
                } else {
                    stmt.t(1, value.getValor());
                }
                if (value.getDesignacao() == null) {
                    stmt.C(2);
                } else {
                    stmt.t(2, value.getDesignacao());
                }
                if (value.getData() == null) {
                    stmt.C(3);
                } else {
                    stmt.t(3, value.getData());
                }
                if (value.getDescr() == null) {
                    stmt.C(4);
                } else {
                    stmt.t(4, value.getDescr());
                }
                if (value.getImagem() == null) {
                    stmt.C(5);
                } else {
                    stmt.t(5, value.getImagem());
                }
                if (value.getDuracao() == null) {
                    stmt.C(6);
                } else {
                    stmt.t(6, value.getDuracao());
                }
            }
        };
        this.__deletionAdapterOfDayDetail = new f_2<DayDetail>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // Deletion matches data only; a null data value deletes nothing.
                return "DELETE FROM `DayDetail` WHERE `data` = ?";
            }

            @Override
            public void g(@androidx.annotation.NonNull final n_2 stmt,
                    @androidx.annotation.NonNull final DayDetail value) {
                if (value.getData() == null) {
                    stmt.C(1);
                } else {
                    stmt.t(1, value.getData());
                }
            }
        };
        this.__updateAdapterOfDayDetail = new f_2<DayDetail>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // Parameter 7 repeats data, so the row keeps its key when updated.
                return "UPDATE OR ABORT `DayDetail` SET `valor` = ?,`designacao` = ?,`data` = ?,`descr` = ?,`imagem` = ?,`duracao` = ? WHERE `data` = ?";
            }

            @Override
            public void g(@androidx.annotation.NonNull final n_2 stmt,
                    @androidx.annotation.NonNull final DayDetail value) {
                if (value.getValor() == null) {
                    stmt.C(1);
                } else {
                    stmt.t(1, value.getValor());
                }
                if (value.getDesignacao() == null) {
                    stmt.C(2);
                } else {
                    stmt.t(2, value.getDesignacao());
                }
                if (value.getData() == null) {
                    stmt.C(3);
                } else {
                    stmt.t(3, value.getData());
                }
                if (value.getDescr() == null) {
                    stmt.C(4);
                } else {
                    stmt.t(4, value.getDescr());
                }
                if (value.getImagem() == null) {
                    stmt.C(5);
                } else {
                    stmt.t(5, value.getImagem());
                }
                if (value.getDuracao() == null) {
                    stmt.C(6);
                } else {
                    stmt.t(6, value.getDuracao());
                }
                if (value.getData() == null) {
                    stmt.C(7);
                } else {
                    stmt.t(7, value.getData());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new m_2(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                final String _query = "DELETE FROM DayDetail";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final n_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.beginTransaction();
        try {
            _stmt.u();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.f(_stmt);
        }
    }

    @Override
    public void insert(DayDetail entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDayDetail.i(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public DayDetail getByDate(String date) {
        // The query may return several rows; only the first is used.
        final String _sql = "SELECT * FROM DayDetail WHERE data = ?";
        final l_2 _statement = l_2.h(_sql, 1);
        // A null date binds NULL, which matches no row, so the result is null.
        if (date == null) {
            _statement.C(1);
        } else {
            _statement.t(1, date);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = c_2.b(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfValor = b_2.e(_cursor, "valor");
            final int _cursorIndexOfDesignacao = b_2.e(_cursor, "designacao");
            final int _cursorIndexOfData = b_2.e(_cursor, "data");
            final int _cursorIndexOfDescr = b_2.e(_cursor, "descr");
            final int _cursorIndexOfImagem = b_2.e(_cursor, "imagem");
            final int _cursorIndexOfDuracao = b_2.e(_cursor, "duracao");
            final DayDetail _result;
            // With no rows, moveToFirst fails and the method returns null rather than an empty
            // object; callers must check.
            if (_cursor.moveToFirst()) {
                _result = new DayDetail();
                final String _tmpValor;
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
                _result = null;
            }
            // The cursor is read before the finally block runs, so the returned entity does not
            // depend on the closed cursor.
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    public void insertAll(List<DayDetail> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDayDetail.h(entities);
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
            this.__deletionAdapterOfDayDetail.h(entity);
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
            for (DayDetail entity : entities) {
                this.__deletionAdapterOfDayDetail.h(entity);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
