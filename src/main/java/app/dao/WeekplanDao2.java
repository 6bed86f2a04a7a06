package app.dao;

import android.database.Cursor;

import androidx.room.f0_2;

import java.util.Collections;
import java.util.List;

import pt.fenbevio.grid.data.model.Weekplan;

/**
 * Room-style DAO for Weekplan rows. A row is keyed by the pair fkInicio/fkFim: both delete and
 * update match on that pair. Statements are built once here and reused per call.
 */
public final class WeekplanDao2 implements WeekplanDao {
    private final f0_2 db;
    private final e1.g_2<Weekplan> insertionAdapter;
    private final e1.f_2<Weekplan> deletionAdapter;
    private final e1.f_2<Weekplan> updateAdapter;
    private final e1.m_2 deleteAllStatement;

    public WeekplanDao2(f0_2 db) {
        this.db = db;
        insertionAdapter = new e1.g_2<Weekplan>(db) {
            @Override
            public String d() {
                // OR REPLACE means inserting a plan with an existing fkInicio/fkFim pair
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `Weekplan` (`fkInicio`,`fkFim`,`nome`,`descr`,`orientador`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(h1.n_2 statement, Weekplan weekplan) {
                statement.T(1, weekplan.getFkInicio());
                statement.T(2, weekplan.getFkFim());
                // Null text fields are bound as SQL NULL, so they read back as null in getByRange.
                if (weekplan.getNome() == null) {
                    statement.C(3);
                } else {
                    statement.t(3, weekplan.getNome());
                }
                if (weekplan.getDescr() == null) {
                    statement.C(4);
                } else {
                    statement.t(4, weekplan.getDescr());
                }
                if (weekplan.getOrientador() == null) {
                    statement.C(5);
                } else {
                    statement.t(5, weekplan.getOrientador());
                }
            }
        };
        deletionAdapter = new e1.f_2<Weekplan>(db) {
            @Override
            public String d() {
                return "DELETE FROM `Weekplan` WHERE `fkInicio` = ? AND `fkFim` = ?";
            }

            @Override
            public void g(h1.n_2 statement, Weekplan weekplan) {
                statement.T(1, weekplan.getFkInicio());
                statement.T(2, weekplan.getFkFim());
            }
        };
        // The update adapter is built here, but no method shown in this file uses it.
        updateAdapter = new e1.f_2<Weekplan>(db) {
            @Override
            public String d() {
                // OR ABORT makes a conflict fail the statement instead of replacing rows. The
                // WHERE clause matches on the key values the object holds now, so changing a key
                // in place changes nothing.
                return "UPDATE OR ABORT `Weekplan` SET `fkInicio` = ?,`fkFim` = ?,`nome` = ?,`descr` = ?,`orientador` = ? WHERE `fkInicio` = ? AND `fkFim` = ?";
            }

            @Override
            public void g(h1.n_2 statement, Weekplan weekplan) {
                statement.T(1, weekplan.getFkInicio());
                statement.T(2, weekplan.getFkFim());
                if (weekplan.getNome() == null) {
                    statement.C(3);
                } else {
                    statement.t(3, weekplan.getNome());
                }
                if (weekplan.getDescr() == null) {
                    statement.C(4);
                } else {
                    statement.t(4, weekplan.getDescr());
                }
                if (weekplan.getOrientador() == null) {
                    statement.C(5);
                } else {
                    statement.t(5, weekplan.getOrientador());
                }
                // Slots 6 and 7 bind the WHERE key. They repeat the values from slots 1 and 2.
                statement.T(6, weekplan.getFkInicio());
                statement.T(7, weekplan.getFkFim());
            }
        };
        deleteAllStatement = new e1.m_2(db) {
            @Override
            public String d() {
                return "DELETE FROM Weekplan";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Weekplan getByRange(Long from, Long to) {
        // This is a containment test: a plan matches only if it lies fully inside [from, to]. Only
        // the first matching row is read. If the query matches several rows, which one comes back
        // depends on SQLite row order.
        e1.l_2 query = e1.l_2.h("SELECT * FROM Weekplan WHERE fkInicio >= ? AND fkFim <= ?", 2);
        // A null bound is passed to SQL as NULL. The comparison is then never true, so the method
        // returns null.
        if (from == null) {
            query.C(1);
        } else {
            query.T(1, from);
        }
        if (to == null) {
            query.C(2);
        } else {
            query.T(2, to);
        }
        db.d();
        Weekplan weekplan = null;
        // Calls the cursor helper with false, the value that matches Room's usual non-copying
        // query path.
        Cursor cursor = g1.c_2.b(db, query, false, null);
        try {
            int fkInicioIndex = g1.b_2.e(cursor, "fkInicio");
            int fkFimIndex = g1.b_2.e(cursor, "fkFim");
            int nomeIndex = g1.b_2.e(cursor, "nome");
            int descrIndex = g1.b_2.e(cursor, "descr");
            int orientadorIndex = g1.b_2.e(cursor, "orientador");
            // Returns null when no row matches.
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
            // The bound query is released only after the cursor is closed. Both steps run even
            // when a read throws.
            query.w();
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
        // Called before any work starts, ahead of opening the transaction.
        db.d();
        db.e();
        try {
            insertionAdapter.i(weekplan);
            // Routed through app.training. The transaction is ended in finally whether this runs
            // or the insert throws.
            app.training.A();
        } finally {
            db.i();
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
        db.d();
        // Acquires the prepared statement outside the try. The finally block gives it back, so it
        // is released even if execution fails.
        h1.n_2 statement = deleteAllStatement.a();
        db.e();
        try {
            statement.u();
            app.training.A();
        } finally {
            db.i();
            deleteAllStatement.f(statement);
        }
    }

}
