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
import pt.fenbevio.grid.data.model.ActivityItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityItemDaoImpl implements ActivityItemDao {
    private final RoomDatabase __db;

    private final g_2<ActivityItem> __insertionAdapterOfActivityItem;

    private final f_2<ActivityItem> __deletionAdapterOfActivityItem;

    private final f_2<ActivityItem> __updateAdapterOfActivityItem;

    private final m_2 __preparedStmtOfDeleteAll;

    private final m_2 __preparedStmtOfDeleteByActivity;

    public ActivityItemDaoImpl(@androidx.annotation.NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivityItem = new g_2<ActivityItem>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // OR REPLACE: an item that collides on a unique key replaces the stored row
                // instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `ActivityItem` (`activity_fk`,`imagem`,`texto`,`link`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(@androidx.annotation.NonNull final n_2 stmt,
                    @androidx.annotation.NonNull final ActivityItem value) {
                if (value.getActivity_fk() == null) {
                    stmt.C(1);
                } else {
                    stmt.t(1, value.getActivity_fk());
                }
                if (value.getImagem() == null) {
                    stmt.C(2);
                } else {
                    stmt.t(2, value.getImagem());
                }
                if (value.getTexto() == null) {
                    stmt.C(3);
                } else {
                    stmt.t(3, value.getTexto());
                }
                if (value.getLink() == null) {
                    stmt.C(4);
                } else {
                    stmt.t(4, value.getLink());
                }
            }
        };
        this.__deletionAdapterOfActivityItem = new f_2<ActivityItem>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // An item is identified by link plus activity_fk; the bind order below must match
                // this WHERE clause, link first.
                return "DELETE FROM `ActivityItem` WHERE `link` = ? AND `activity_fk` = ?";
            }

            @Override
            public void g(@androidx.annotation.NonNull final n_2 stmt,
                    @androidx.annotation.NonNull final ActivityItem value) {
                // If either key part is null it binds NULL, and the equality never matches, so the
                // delete affects no rows.
                if (value.getLink() == null) {
                    stmt.C(1);
                } else {
                    stmt.t(1, value.getLink());
                }
                if (value.getActivity_fk() == null) {
                    stmt.C(2);
                } else {
                    stmt.t(2, value.getActivity_fk());
                }
            }
        };
        // Built but not called by any method in this class.
        this.__updateAdapterOfActivityItem = new f_2<ActivityItem>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                // Parameters 5 and 6 repeat link and activity_fk for the WHERE clause; since they
                // equal the SET values, the key itself can never change through this update.
                return "UPDATE OR ABORT `ActivityItem` SET `activity_fk` = ?,`imagem` = ?,`texto` = ?,`link` = ? WHERE `link` = ? AND `activity_fk` = ?";
            }

            @Override
            public void g(@androidx.annotation.NonNull final n_2 stmt,
                    @androidx.annotation.NonNull final ActivityItem value) {
                if (value.getActivity_fk() == null) {
                    stmt.C(1);
                } else {
                    stmt.t(1, value.getActivity_fk());
                }
                if (value.getImagem() == null) {
                    stmt.C(2);
                } else {
                    stmt.t(2, value.getImagem());
                }
                if (value.getTexto() == null) {
                    stmt.C(3);
                } else {
                    stmt.t(3, value.getTexto());
                }
                if (value.getLink() == null) {
                    stmt.C(4);
                } else {
                    stmt.t(4, value.getLink());
                }
                if (value.getLink() == null) {
                    stmt.C(5);
                } else {
                    stmt.t(5, value.getLink());
                }
                if (value.getActivity_fk() == null) {
                    stmt.C(6);
                } else {
                    stmt.t(6, value.getActivity_fk());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new m_2(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                final String _query = "DELETE FROM ActivityItem";
                return _query;
            }
        };
        // A single prepared statement reused for every call; callers must not share it across
        // threads at the same time.
        this.__preparedStmtOfDeleteByActivity = new m_2(__db) {
            @Override
            @androidx.annotation.NonNull
            public String d() {
                final String _query = "DELETE FROM ActivityItem WHERE activity_fk = ?";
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
    public void deleteByActivity(String activityFk) {
        this.__db.assertNotSuspendingTransaction();
        // The parameter is bound after acquiring the statement, because acquiring may hand back a
        // reused statement still holding the previous value.
        final n_2 _stmt = this.__preparedStmtOfDeleteByActivity.a();
        // A null activityFk binds NULL, and "= NULL" matches nothing, so null deletes no rows; it
        // does not delete orphans.
        if (activityFk == null) {
            _stmt.C(1);
        } else {
            _stmt.t(1, activityFk);
        }
        this.__db.beginTransaction();
        try {
            _stmt.u();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByActivity.f(_stmt);
        }
    }

    @Override
    public void insertAll(List<ActivityItem> items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfActivityItem.h(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ActivityItem> getByActivity(String activityFk) {
        final String _sql = "SELECT * FROM ActivityItem WHERE activity_fk = ?";
        final l_2 _statement = l_2.h(_sql, 1);
        // As with deletion, null matches no rows here and yields an empty list.
        if (activityFk == null) {
            _statement.C(1);
        } else {
            _statement.t(1, activityFk);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = c_2.b(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before the loop, so the row mapping does
            // not depend on the table's column order.
            final int _cursorIndexOfActivityFk = b_2.e(_cursor, "activity_fk");
            final int _cursorIndexOfImagem = b_2.e(_cursor, "imagem");
            final int _cursorIndexOfTexto = b_2.e(_cursor, "texto");
            final int _cursorIndexOfLink = b_2.e(_cursor, "link");
            // Never null; no matches give an empty list.
            final List<ActivityItem> _result = new ArrayList<ActivityItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityItem _item;
                _item = new ActivityItem();
                final String _tmpActivity_fk;
                if (_cursor.isNull(_cursorIndexOfActivityFk)) {
                    _tmpActivity_fk = null;
                } else {
                    _tmpActivity_fk = _cursor.getString(_cursorIndexOfActivityFk);
                }
                _item.setActivity_fk(_tmpActivity_fk);
                final String _tmpImagem;
                if (_cursor.isNull(_cursorIndexOfImagem)) {
                    _tmpImagem = null;
                } else {
                    _tmpImagem = _cursor.getString(_cursorIndexOfImagem);
                }
                _item.setImagem(_tmpImagem);
                final String _tmpTexto;
                if (_cursor.isNull(_cursorIndexOfTexto)) {
                    _tmpTexto = null;
                } else {
                    _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
                }
                _item.setTexto(_tmpTexto);
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                _item.setLink(_tmpLink);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    public void insert(ActivityItem entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfActivityItem.i(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(ActivityItem entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes by link and activity_fk only; other fields of the given entity are ignored.
            this.__deletionAdapterOfActivityItem.h(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteMany(List<ActivityItem> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            for (ActivityItem entity : entities) {
                this.__deletionAdapterOfActivityItem.h(entity);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
