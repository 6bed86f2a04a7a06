/*
 * Stores Weekplan rows in a Room database, each one matched on its pair of fkInicio and fkFim
 * values. The constructor builds reusable statement adapters: an insert that replaces any
 * conflicting row, a delete and an update matched on both key columns, and one shared statement
 * that empties the table. getByRange reads a single plan inside a range. Each write runs in its
 * own transaction, which is rolled back when it throws. Every method first asserts it is not
 * running inside a suspending transaction.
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

import pt.fenbevio.grid.data.model.Weekplan;

public final class WeekplanDao2 implements WeekplanDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<Weekplan> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<Weekplan> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<Weekplan> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public WeekplanDao2(RoomDatabase db) {
        this.db = db;
        // INSERT OR REPLACE turns a conflict with an existing row into a replacement instead of an
        // error, so insert and insertAll also work as upserts.
        insertionAdapter = new EntityInsertionAdapter<Weekplan>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Weekplan` (`fkInicio`,`fkFim`,`nome`,`descr`,`orientador`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Weekplan weekplan) {
                // The two long columns are bound directly, while each text column binds NULL for a
                // null field, so a missing nome, descr or orientador is stored as SQL NULL.
                statement.bindLong(1, weekplan.getFkInicio());
                statement.bindLong(2, weekplan.getFkFim());
                if (weekplan.getNome() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, weekplan.getNome());
                }
                if (weekplan.getDescr() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, weekplan.getDescr());
                }
                if (weekplan.getOrientador() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, weekplan.getOrientador());
                }
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<Weekplan>(db) {
            @Override
            public String createQuery() {
                // Only the two key columns are bound, so any plan with the same fkInicio and fkFim
                // is treated as the same row, whatever its text fields hold.
                return "DELETE FROM `Weekplan` WHERE `fkInicio` = ? AND `fkFim` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Weekplan weekplan) {
                statement.bindLong(1, weekplan.getFkInicio());
                statement.bindLong(2, weekplan.getFkFim());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Weekplan>(db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT fails the statement on a constraint conflict instead of
                // replacing rows.
                return "UPDATE OR ABORT `Weekplan` SET `fkInicio` = ?,`fkFim` = ?,`nome` = ?,`descr` = ?,`orientador` = ? WHERE `fkInicio` = ? AND `fkFim` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Weekplan weekplan) {
                statement.bindLong(1, weekplan.getFkInicio());
                statement.bindLong(2, weekplan.getFkFim());
                if (weekplan.getNome() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, weekplan.getNome());
                }
                if (weekplan.getDescr() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, weekplan.getDescr());
                }
                if (weekplan.getOrientador() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, weekplan.getOrientador());
                }
                // Positions 6 and 7 bind the key from the same object as positions 1 and 2. The
                // update therefore rewrites the text fields of the matching row but cannot move a
                // plan to a new key.
                statement.bindLong(6, weekplan.getFkInicio());
                statement.bindLong(7, weekplan.getFkFim());
            }
        };
        // A SharedSQLiteStatement lends out one compiled statement, which deleteAll acquires and
        // has to release after use.
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Weekplan";
            }
        };
    }

    /**
     * Every column maps to a long or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Weekplan getByRange(Long from, Long to) {
        // Example: from 100 and to 200 match a row spanning 120 to 180, but not one spanning 90 to
        // 180 or 120 to 210.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Weekplan WHERE fkInicio >= ? AND fkFim <= ?", 2);
        // A NULL bound value makes its comparison NULL in SQL, so a null from or to matches no
        // rows and the method returns null.
        if (from == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, from);
        }
        if (to == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, to);
        }
        db.assertNotSuspendingTransaction();
        Weekplan weekplan = null;
        // The finally block closes the cursor and returns the query to Room's pool even when a
        // column lookup throws.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // getColumnIndexOrThrow throws when a column is missing, so a table without one of the
            // five columns fails here before any value is read.
            int fkInicioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fkInicio");
            int fkFimIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fkFim");
            int nomeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nome");
            int descrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "descr");
            int orientadorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientador");
            // Only the first row is read, and the query has no ORDER BY, so when several plans
            // fall in the range SQL does not fix which one is returned; with no row the result
            // stays null.
            if (cursor.moveToFirst()) {
                weekplan = new Weekplan();
                weekplan.setFkInicio(cursor.getLong(fkInicioIndex));
                weekplan.setFkFim(cursor.getLong(fkFimIndex));
                weekplan.setNome(cursor.isNull(nomeIndex) ? null : cursor.getString(nomeIndex));
                weekplan.setDescr(cursor.isNull(descrIndex) ? null : cursor.getString(descrIndex));
                weekplan.setOrientador(cursor.isNull(orientadorIndex) ? null : cursor.getString(orientadorIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return weekplan;
    }

	 /*
	  |--------------------------------------------------------------------------
	  | INSERT
	  |--------------------------------------------------------------------------
	  |
	  */

    @Override
    public void insert(Weekplan weekplan) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // A row replaced by INSERT OR REPLACE and the new row commit together in this
            // transaction.
            insertionAdapter.insert(weekplan);
            // The transaction is ended in finally whether this runs or the insert throws.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

	 /*
	  |--------------------------------------------------------------------------
	  | DELETE
	  |--------------------------------------------------------------------------
	  |
	  */

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after it ends,
        // so no other caller reuses it in the middle of the delete.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            // The statement has no WHERE clause, so every Weekplan row is removed.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void insertAll(final List<Weekplan> items) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list goes in under one transaction, so a failure on any item also rolls
            // back the items inserted before it.
            insertionAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(final Weekplan item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The deleted-row count returned by handle is dropped, and deleting a plan that is not
            // stored changes nothing.
            deletionAdapter.handle(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteMany(final List<Weekplan> items) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All the deletions share one transaction, so either every listed plan is removed or,
            // if one throws, none are.
            deletionAdapter.handleMultiple(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
