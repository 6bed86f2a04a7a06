package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import e1.f_2;
import e1.g_2;
import e1.l_2;
import e1.m_2;
import g1.b_2;
import g1.c_2;
import h1.n_2;
import pt.fenbevio.grid.data.model.Classes;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassesDaoImpl implements ClassesDao {
    private final RoomDatabase __db;

    private final g_2<Classes> __insertionAdapterOfClasses;

    private final f_2<Classes> __deletionAdapterOfClasses;

    private final f_2<Classes> __updateAdapterOfClasses;

    private final m_2 __preparedStmtOfUpdateStatus;

    private final m_2 __preparedStmtOfDeleteAll;

    public ClassesDaoImpl(@androidx.annotation.NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClasses = new g_2<Classes>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // id, status and timestamp are bound as primitives and so can never be NULL; only
                // the string columns accept null.
                return "INSERT OR REPLACE INTO `Classes` (`id`,`image`,`modalidade`,`inicio`,`fim`,`status`,`date`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(@androidx.annotation.NonNull final n_2 stmt,
                    @androidx.annotation.NonNull final Classes value) {
                stmt.T(1, value.getId());
                if (value.getImage() == null) {
                    stmt.C(2);
                } else {
                    stmt.t(2, value.getImage());
                }
                if (value.getModalidade() == null) {
                    stmt.C(3);
                } else {
                    stmt.t(3, value.getModalidade());
                }
                if (value.getInicio() == null) {
                    stmt.C(4);
                } else {
                    stmt.t(4, value.getInicio());
                }
                if (value.getFim() == null) {
                    stmt.C(5);
                } else {
                    stmt.t(5, value.getFim());
                }
                stmt.T(6, value.getStatus());
                if (value.getDate() == null) {
                    stmt.C(7);
                } else {
                    stmt.t(7, value.getDate());
                }
                stmt.T(8, value.getTimestamp());
            }
        };
        this.__deletionAdapterOfClasses = new f_2<Classes>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // The key is id plus date; the same id can appear on different dates as separate
                // rows.
                return "DELETE FROM `Classes` WHERE `id` = ? AND `date` = ?";
            }

            @Override
            public void g(@androidx.annotation.NonNull final n_2 stmt,
                    @androidx.annotation.NonNull final Classes value) {
                stmt.T(1, value.getId());
                if (value.getDate() == null) {
                    stmt.C(2);
                } else {
                    stmt.t(2, value.getDate());
                }
            }
        };
        this.__updateAdapterOfClasses = new f_2<Classes>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // Parameters 9 and 10 repeat id and date, so the composite key cannot be changed
                // through this update.
                return "UPDATE OR ABORT `Classes` SET `id` = ?,`image` = ?,`modalidade` = ?,`inicio` = ?,`fim` = ?,`status` = ?,`date` = ?,`timestamp` = ? WHERE `id` = ? AND `date` = ?";
            }

            @Override
            public void g(@androidx.annotation.NonNull final n_2 stmt,
                    @androidx.annotation.NonNull final Classes value) {
                stmt.T(1, value.getId());
                if (value.getImage() == null) {
                    stmt.C(2);
                } else {
                    stmt.t(2, value.getImage());
                }
                if (value.getModalidade() == null) {
                    stmt.C(3);
                } else {
                    stmt.t(3, value.getModalidade());
                }
                if (value.getInicio() == null) {
                    stmt.C(4);
                } else {
                    stmt.t(4, value.getInicio());
                }
                if (value.getFim() == null) {
                    stmt.C(5);
                } else {
                    stmt.t(5, value.getFim());
                }
                stmt.T(6, value.getStatus());
                if (value.getDate() == null) {
                    stmt.C(7);
                } else {
                    stmt.t(7, value.getDate());
                }
                stmt.T(8, value.getTimestamp());
                stmt.T(9, value.getId());
                if (value.getDate() == null) {
                    stmt.C(10);
                } else {
                    stmt.t(10, value.getDate());
                }
            }
        };
        this.__preparedStmtOfUpdateStatus = new m_2(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // Only id is matched, unlike the id plus date key, so every date's row with this
                // id gets the new status.
                final String _query = "UPDATE Classes SET status = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new m_2(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                final String _query = "DELETE FROM Classes";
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
    public List<Classes> getBetween(long from, long to) {
        // Half-open range: from is included and to excluded. For example, from=100, to=200 returns
        // timestamps 100 through 199, and from==to returns nothing.
        final String _sql = "SELECT * FROM Classes WHERE timestamp >= ? AND timestamp < ?";
        final l_2 _statement = l_2.h(_sql, 2);
        // Both bounds are bound as 64-bit integers, so they must use the same unit as the stored
        // timestamp.
        _statement.T(1, from);
        _statement.T(2, to);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = c_2.b(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.e(_cursor, "id");
            final int _cursorIndexOfImage = b_2.e(_cursor, "image");
            final int _cursorIndexOfModalidade = b_2.e(_cursor, "modalidade");
            final int _cursorIndexOfInicio = b_2.e(_cursor, "inicio");
            final int _cursorIndexOfFim = b_2.e(_cursor, "fim");
            final int _cursorIndexOfStatus = b_2.e(_cursor, "status");
            final int _cursorIndexOfDate = b_2.e(_cursor, "date");
            final int _cursorIndexOfTimestamp = b_2.e(_cursor, "timestamp");
            final List<Classes> _result = new ArrayList<Classes>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Classes _item;
                _item = new Classes();
                final int _tmpId;
                // getInt on a NULL cell gives 0, so a NULL id would read back as 0; the non-null
                // binding on insert keeps that from happening.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _item.setImage(_tmpImage);
                final String _tmpModalidade;
                if (_cursor.isNull(_cursorIndexOfModalidade)) {
                    _tmpModalidade = null;
                } else {
                    _tmpModalidade = _cursor.getString(_cursorIndexOfModalidade);
                }
                _item.setModalidade(_tmpModalidade);
                final String _tmpInicio;
                if (_cursor.isNull(_cursorIndexOfInicio)) {
                    _tmpInicio = null;
                } else {
                    _tmpInicio = _cursor.getString(_cursorIndexOfInicio);
                }
                _item.setInicio(_tmpInicio);
                final String _tmpFim;
                if (_cursor.isNull(_cursorIndexOfFim)) {
                    _tmpFim = null;
                } else {
                    _tmpFim = _cursor.getString(_cursorIndexOfFim);
                }
                _item.setFim(_tmpFim);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final long _tmpTimestamp;
                // Read as long to match the 64-bit binding on insert; reading it as int would
                // truncate large values.
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    public void updateStatus(int status, int id) {
        this.__db.assertNotSuspendingTransaction();
        final n_2 _stmt = this.__preparedStmtOfUpdateStatus.a();
        // Status is parameter 1 and id parameter 2, matching SET then WHERE in the SQL; the
        // argument order of the method matches.
        _stmt.T(1, status);
        _stmt.T(2, id);
        this.__db.beginTransaction();
        try {
            _stmt.u();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStatus.f(_stmt);
        }
    }

    @Override
    public void insertAll(List<Classes> classes) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfClasses.h(classes);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(Classes entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfClasses.i(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Classes entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfClasses.h(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteMany(List<Classes> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            for (Classes entity : entities) {
                this.__deletionAdapterOfClasses.h(entity);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
