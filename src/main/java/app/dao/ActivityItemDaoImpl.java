/*
 * Implements ActivityItemDao over a Room database for the ActivityItem table, whose four text
 * columns are activity_fk, imagem, texto and link. Delete and update identify a row by the link
 * and activity_fk pair, while whole groups are read or removed by activity_fk alone. The
 * constructor prepares insert, delete and update adapters plus two shared statements, one wiping
 * the table and one deleting a single activity's items, all bound to the same RoomDatabase. Writes
 * run inside a transaction that commits only when setTransactionSuccessful is reached;
 * getByActivity reads rows through a pooled query and maps each into a new ActivityItem.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import pt.fenbevio.grid.data.model.ActivityItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityItemDaoImpl implements ActivityItemDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ActivityItem> __insertionAdapterOfActivityItem;

    private final EntityDeletionOrUpdateAdapter<ActivityItem> __deletionAdapterOfActivityItem;

    private final EntityDeletionOrUpdateAdapter<ActivityItem> __updateAdapterOfActivityItem;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByActivity;

    public ActivityItemDaoImpl(@androidx.annotation.NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivityItem = new EntityInsertionAdapter<ActivityItem>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // Columns are listed in the same order as bind positions 1 to 4 below; OR REPLACE
                // replaces a row that clashes on a unique constraint rather than failing.
                return "INSERT OR REPLACE INTO `ActivityItem` (`activity_fk`,`imagem`,`texto`,`link`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final ActivityItem value) {
                // Each of the four fields is bound as a string, or as SQL NULL when its getter
                // returns null.
                if (value.getActivity_fk() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getActivity_fk());
                }
                if (value.getImagem() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImagem());
                }
                if (value.getTexto() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTexto());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLink());
                }
            }
        };
        this.__deletionAdapterOfActivityItem = new EntityDeletionOrUpdateAdapter<ActivityItem>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // Both link and activity_fk must equal the entity's values; if either is null, its
                // comparison with NULL is never true, so nothing is deleted.
                return "DELETE FROM `ActivityItem` WHERE `link` = ? AND `activity_fk` = ?";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final ActivityItem value) {
                // Position 1 takes link and position 2 takes activity_fk, matching the order in
                // the WHERE clause above.
                if (value.getLink() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLink());
                }
                if (value.getActivity_fk() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActivity_fk());
                }
            }
        };
        this.__updateAdapterOfActivityItem = new EntityDeletionOrUpdateAdapter<ActivityItem>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // Positions 1 to 4 carry the new column values, and positions 5 and 6 carry the
                // WHERE key; both sets come from the same entity. OR ABORT stops the statement on
                // a constraint violation.
                return "UPDATE OR ABORT `ActivityItem` SET `activity_fk` = ?,`imagem` = ?,`texto` = ?,`link` = ? WHERE `link` = ? AND `activity_fk` = ?";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final ActivityItem value) {
                if (value.getActivity_fk() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getActivity_fk());
                }
                if (value.getImagem() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImagem());
                }
                if (value.getTexto() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTexto());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLink());
                }
                // The key values are read again from the entity, so the row found is the one
                // already holding this link and activity_fk.
                if (value.getLink() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLink());
                }
                if (value.getActivity_fk() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getActivity_fk());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                final String _query = "DELETE FROM ActivityItem";
                return _query;
            }
        };
        // Shared statement with one parameter, rebound on each deleteByActivity call before it
        // runs.
        this.__preparedStmtOfDeleteByActivity = new SharedSQLiteStatement(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                final String _query = "DELETE FROM ActivityItem WHERE activity_fk = ?";
                return _query;
            }
        };
    }

    // Immutable empty list: no converter classes are named, as all four columns are plain strings.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row with no filter; the shared statement is released in the finally
            // block so the next call can reuse it.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByActivity(String activityFk) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens. A null key binds NULL,
        // and activity_fk = NULL matches no rows, so nothing is deleted.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByActivity.acquire();
        if (activityFk == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, activityFk);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Ends the transaction, committing only if setTransactionSuccessful ran, then hands
            // the statement back.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByActivity.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<ActivityItem> items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One INSERT runs per element in this single transaction; under OR REPLACE, two items
            // that clash on a unique constraint replace one another, and the later one wins.
            this.__insertionAdapterOfActivityItem.insert(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ActivityItem> getByActivity(String activityFk) {
        final String _sql = "SELECT * FROM ActivityItem WHERE activity_fk = ?";
        // Pooled query sized for one argument; release in the finally block returns it to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null activityFk binds NULL, which matches no row, so the result is an empty list.
        if (activityFk == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, activityFk);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes for all four columns are found once before the loop; a missing column throws
            // here before any row is read.
            final int _cursorIndexOfActivityFk = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_fk");
            final int _cursorIndexOfImagem = CursorUtil.getColumnIndexOrThrow(_cursor, "imagem");
            final int _cursorIndexOfTexto = CursorUtil.getColumnIndexOrThrow(_cursor, "texto");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            // Pre-sized to the row count; with no match the method returns an empty list, never
            // null.
            final List<ActivityItem> _result = new ArrayList<ActivityItem>(_cursor.getCount());
            // moveToNext starts before the first row, so each pass fills one new ActivityItem
            // field by field through its setters.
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
            // The cursor is closed and the query released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(ActivityItem entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfActivityItem.insert(entity);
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
            // handle binds link and activity_fk from the entity and runs the delete; its
            // affected-row count is ignored.
            this.__deletionAdapterOfActivityItem.handle(entity);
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
            // Deletes run one by one in a shared transaction: a failure on any item rolls back all
            // earlier deletes, and an empty list commits without change.
            for (ActivityItem entity : entities) {
                this.__deletionAdapterOfActivityItem.handle(entity);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
