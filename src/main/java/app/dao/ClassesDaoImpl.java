/*
 * Implements ClassesDao over a Room database for the Classes table, which mixes integer id and
 * status, the text columns image, modalidade, inicio, fim and date, and a long timestamp. Delete
 * and full update find a row by the id and date pair, updateStatus finds rows by id alone, and
 * getBetween selects by timestamp range. The constructor prepares insert, delete and update
 * adapters and two shared statements, all bound to the one RoomDatabase. Each write runs in its
 * own transaction that commits only after setTransactionSuccessful; getBetween borrows a pooled
 * query, copies every cursor row into a new Classes object and frees cursor and query in a finally
 * block.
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
import pt.fenbevio.grid.data.model.Classes;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassesDaoImpl implements ClassesDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Classes> __insertionAdapterOfClasses;

    private final EntityDeletionOrUpdateAdapter<Classes> __deletionAdapterOfClasses;

    private final EntityDeletionOrUpdateAdapter<Classes> __updateAdapterOfClasses;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ClassesDaoImpl(@androidx.annotation.NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClasses = new EntityInsertionAdapter<Classes>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // Eight columns in the same order as bind positions 1 to 8; OR REPLACE swaps out a
                // row that clashes on a unique constraint instead of failing.
                return "INSERT OR REPLACE INTO `Classes` (`id`,`image`,`modalidade`,`inicio`,`fim`,`status`,`date`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final Classes value) {
                // id, status and timestamp are primitives bound with bindLong, so they are never
                // NULL; the int values widen to long.
                stmt.bindLong(1, value.getId());
                if (value.getImage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImage());
                }
                if (value.getModalidade() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getModalidade());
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
                stmt.bindLong(6, value.getStatus());
                // date is nullable text; a null date is stored as SQL NULL.
                if (value.getDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDate());
                }
                stmt.bindLong(8, value.getTimestamp());
            }
        };
        this.__deletionAdapterOfClasses = new EntityDeletionOrUpdateAdapter<Classes>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // A row is deleted only when both id and date match; with a null date the date
                // test is never true, so nothing is removed.
                return "DELETE FROM `Classes` WHERE `id` = ? AND `date` = ?";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final Classes value) {
                stmt.bindLong(1, value.getId());
                if (value.getDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDate());
                }
            }
        };
        this.__updateAdapterOfClasses = new EntityDeletionOrUpdateAdapter<Classes>(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `Classes` SET `id` = ?,`image` = ?,`modalidade` = ?,`inicio` = ?,`fim` = ?,`status` = ?,`date` = ?,`timestamp` = ? WHERE `id` = ? AND `date` = ?";
            }

            @Override
            public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement stmt,
                    @androidx.annotation.NonNull final Classes value) {
                stmt.bindLong(1, value.getId());
                if (value.getImage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImage());
                }
                if (value.getModalidade() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getModalidade());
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
                stmt.bindLong(6, value.getStatus());
                if (value.getDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDate());
                }
                stmt.bindLong(8, value.getTimestamp());
                // Positions 9 and 10 form the WHERE key: id and date, read again from the same
                // entity, so the update targets the row that already has this id and date.
                stmt.bindLong(9, value.getId());
                if (value.getDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDate());
                }
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                // Matches on id only, so every row with that id has its status changed, whatever
                // its date.
                final String _query = "UPDATE Classes SET status = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @androidx.annotation.NonNull
            public String createQuery() {
                final String _query = "DELETE FROM Classes";
                return _query;
            }
        };
    }

    // Immutable empty list: no converter classes are named, as the columns are plain strings and
    // numbers.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Wipes every row inside a transaction; the shared statement is handed back in the
            // finally block whatever the outcome.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Classes> getBetween(long from, long to) {
        // Half-open range: from is included and to is excluded. With from = 1000 and to = 2000,
        // timestamps 1000 and 1999 match but 2000 does not; from >= to gives an empty list.
        final String _sql = "SELECT * FROM Classes WHERE timestamp >= ? AND timestamp < ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Bound as longs at positions 1 and 2, in the order of the two placeholders.
        _statement.bindLong(1, from);
        _statement.bindLong(2, to);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // All eight column indexes are looked up once before the loop; a missing column throws
            // here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfModalidade = CursorUtil.getColumnIndexOrThrow(_cursor, "modalidade");
            final int _cursorIndexOfInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "inicio");
            final int _cursorIndexOfFim = CursorUtil.getColumnIndexOrThrow(_cursor, "fim");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Sized to the row count; when no rows fall in range the method returns an empty list,
            // never null.
            final List<Classes> _result = new ArrayList<Classes>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Classes _item;
                _item = new Classes();
                final int _tmpId;
                // id, status and timestamp are read with getInt or getLong and set directly, with
                // no null check.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpImage;
                // Nullable text columns map SQL NULL to a Java null.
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
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                _result.add(_item);
            }
            // Rows come back in whatever order the query yields, as it has no ORDER BY.
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateStatus(int status, int id) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction opens: status at position 1, id at
        // position 2.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateStatus.acquire();
        _stmt.bindLong(1, status);
        _stmt.bindLong(2, id);
        this.__db.beginTransaction();
        try {
            // The affected-row count is discarded, so an id with no row is a silent no-op.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Ends the transaction, then returns the statement for reuse; both steps run even if
            // the update throws.
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<Classes> classes) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One INSERT runs per element within one transaction, so a failure partway leaves none
            // of the list stored; an empty list commits with no change.
            this.__insertionAdapterOfClasses.insert(classes);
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
            // A single row is written in its own transaction, committed only when no exception
            // occurs.
            this.__insertionAdapterOfClasses.insert(entity);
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
            // handle binds id and date from the entity and runs the delete; the row count it
            // returns is not used.
            this.__deletionAdapterOfClasses.handle(entity);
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
            // All deletes share one transaction: an exception on any entity rolls back the deletes
            // before it, and a null list throws as the loop starts.
            for (Classes entity : entities) {
                this.__deletionAdapterOfClasses.handle(entity);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
