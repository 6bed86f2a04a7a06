/*
 * Implements ActivityDao over a Room database, turning each call into fixed SQL on the Activity
 * table and its single description column. The constructor builds insert, delete and update
 * adapters and a shared delete-all statement, all bound to the one RoomDatabase given. Every write
 * checks it is not inside a suspending transaction, opens a transaction, runs, marks success and
 * ends it in a finally block, so a thrown error rolls the change back. getAll borrows a pooled
 * query, copies cursor rows into new Activity objects and then frees both.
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
import pt.fenbevio.grid.data.model.Activity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityDaoImpl implements ActivityDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Activity> __insertionAdapterOfActivity;

    private final EntityDeletionOrUpdateAdapter<Activity> __deletionAdapterOfActivity;

    private final EntityDeletionOrUpdateAdapter<Activity> __updateAdapterOfActivity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ActivityDaoImpl(@androidx.annotation.NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivity = new EntityInsertionAdapter<Activity>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing one on a unique constraint
                // replace it instead of failing the insert.
                return "INSERT OR REPLACE INTO `Activity` (`description`) VALUES (?)";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final Activity value) {
                // Bind positions are 1-based; a null description becomes SQL NULL.
                if (value.getDescription() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDescription());
                }
            }
        };
        this.__deletionAdapterOfActivity = new EntityDeletionOrUpdateAdapter<Activity>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // Rows match only by description; since NULL = NULL is never true in SQL, an
                // Activity with a null description deletes nothing.
                return "DELETE FROM `Activity` WHERE `description` = ?";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final Activity value) {
                if (value.getDescription() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDescription());
                }
            }
        };
        this.__updateAdapterOfActivity = new EntityDeletionOrUpdateAdapter<Activity>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `Activity` SET `description` = ? WHERE `description` = ?";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final Activity value) {
                // Position 1 is the new description and position 2 the key that finds the row;
                // both come from the same entity, so only a row already holding that description
                // is touched.
                if (value.getDescription() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDescription());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDescription());
                }
            }
        };
        // One compiled statement reused by deleteAll: acquire hands it out and release must give
        // it back, or later calls cannot reuse it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                final String _query = "DELETE FROM Activity";
                return _query;
            }
        };
    }

    // Returns an immutable empty list, naming no converter classes; every value bound here is a
    // plain String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Room check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is released; both steps run even when the
            // delete throws.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<Activity> activities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the INSERT once per list element inside this single transaction, so either all
            // are stored or, on an error, none; an empty list commits with no change.
            this.__insertionAdapterOfActivity.insert(activities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Activity activity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfActivity.handle(activity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Activity> getAll() {
        final String _sql = "SELECT * FROM Activity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The column index is found once by name before the loop; a result without a
            // description column throws here.
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // Sized to the row count, so an empty table yields an empty list, never null.
            final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Activity _item;
                _item = new Activity();
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(Activity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfActivity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteMany(List<Activity> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All deletes share one transaction, so a failure midway rolls back the earlier ones;
            // a null list throws as the loop starts.
            for (Activity entity : entities) {
                this.__deletionAdapterOfActivity.handle(entity);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
