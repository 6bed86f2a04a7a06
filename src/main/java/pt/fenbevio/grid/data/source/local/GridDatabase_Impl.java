/*
 * Supplies the Room database for the app: it creates, drops and checks eleven app tables, hands
 * out one lazily built DAO object per interface, and empties every app table on request. Room
 * calls createOpenHelper when it sets the database up, and the RoomOpenHelper built there runs the
 * schema life cycle: createAllTables for a new file, dropAllTables on a destructive migration,
 * onValidateSchema to compare the live tables with the expected shapes, and onOpen to turn on
 * foreign keys and start the invalidation tracker. Each DAO getter passes this database to its
 * implementation's constructor, so each DAO works through it. The same eleven table names appear
 * in createInvalidationTracker, clearAllTables, createAllTables and dropAllTables, and must stay
 * in step.
 */
package pt.fenbevio.grid.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.ActivityDao;
import app.dao.ActivityDaoImpl;
import app.dao.ActivityItemDao;
import app.dao.ActivityItemDaoImpl;
import app.dao.ClassesDao;
import app.dao.ClassesDaoImpl;
import app.dao.DayDetailDao;
import app.dao.DayDetailDaoImpl;
import app.dao.ExercicioDao;
import app.dao.ExercicioDaoImpl;
import app.dao.NotificationDao;
import app.dao.NotificationDaoImpl;
import app.dao.PerfilDao;
import app.dao.PerfilDaoImpl;
import app.dao.PlanDao;
import app.dao.PlanDaoImpl;
import app.dao.PlanDayDao;
import app.dao.PlanDayDaoImpl;
import app.dao.PlanWeekDao;
import app.dao.PlanWeekDaoImpl;
import app.dao.WeekplanDao;
import app.dao.WeekplanDao2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of GridDatabase that fills in each abstract DAO getter and the schema hooks Room
 * needs to open, check and clear the database file.
 */
public final class GridDatabase_Impl extends GridDatabase {
    /**
     * Each DAO field starts null and is assigned at most once, inside a synchronized getter after
     * a second null check. Volatile lets the unlocked first check in the getters see a fully built
     * object, not a half-constructed one.
     */
    private volatile ActivityDao _activityDao;

    private volatile ActivityItemDao _activityItemDao;

    private volatile ClassesDao _classesDao;

    private volatile NotificationDao _notificationDao;

    private volatile WeekplanDao _weekplanDao;

    private volatile PlanDao _planDao;

    private volatile PlanWeekDao _planWeekDao;

    private volatile DayDetailDao _dayDetailDao;

    private volatile ExercicioDao _exercicioDao;

    private volatile PlanDayDao _planDayDao;

    private volatile PerfilDao _perfilDao;

    /**
     * Double-checked lazy creation: the first call builds ActivityDaoImpl, and every later call on
     * this database returns that same object.
     */
    @Override
    public ActivityDao activityDao() {
        // Fast path with no lock once the DAO exists, which is the common case after the first
        // call.
        if (this._activityDao != null) {
            return this._activityDao;
        }
        // The lock is this database object, shared by every DAO getter, so first calls to
        // different getters queue briefly behind each other.
        synchronized (this) {
            // Checked again under the lock because another thread may have built the DAO between
            // the unlocked check and entering the block; without it two instances could be made.
            if(this._activityDao == null) {
                this._activityDao = new ActivityDaoImpl(this);
            }
            return this._activityDao;
        }
    }

    /**
     * Same lazy pattern as activityDao, for the ActivityItem table's DAO.
     */
    @Override
    public ActivityItemDao activityItemDao() {
        if (this._activityItemDao != null) {
            return this._activityItemDao;
        }
        synchronized (this) {
            if(this._activityItemDao == null) {
                this._activityItemDao = new ActivityItemDaoImpl(this);
            }
            return this._activityItemDao;
        }
    }


    /**
     * Returns the one ClassesDaoImpl for this database, built on first use.
     */
    @Override

    public ClassesDao classesDao() {
        if (this._classesDao != null) {
            return this._classesDao;
        }
        synchronized (this) {
            if(this._classesDao == null) {
                this._classesDao = new ClassesDaoImpl(this);
            }
            return this._classesDao;
        }
    }

    /**
     * Returns the one DayDetailDaoImpl for this database, built on first use under the shared
     * lock.
     */
    @Override
    public DayDetailDao dayDetailDao() {
        if (this._dayDetailDao != null) {
            return this._dayDetailDao;
        }
        synchronized (this) {
            if(this._dayDetailDao == null) {
                this._dayDetailDao = new DayDetailDaoImpl(this);
            }
            return this._dayDetailDao;
        }
    }

    /**
     * Returns the one ExercicioDaoImpl for this database, built on first use.
     */
    @Override
    public ExercicioDao exercicioDao() {
        if (this._exercicioDao != null) {
            return this._exercicioDao;
        }
        synchronized (this) {
            if(this._exercicioDao == null) {
                this._exercicioDao = new ExercicioDaoImpl(this);
            }
            return this._exercicioDao;
        }
    }


    /**
     * Returns the one NotificationDaoImpl for this database, built on first use.
     */
    @Override

    public NotificationDao notificationDao() {
        if (this._notificationDao != null) {
            return this._notificationDao;
        }
        synchronized (this) {
            if(this._notificationDao == null) {
                this._notificationDao = new NotificationDaoImpl(this);
            }
            return this._notificationDao;
        }
    }



    /**
     * Returns the one PerfilDaoImpl for this database, built on first use.
     */
    @Override
    public PerfilDao perfilDao() {
        if (this._perfilDao != null) {
            return this._perfilDao;
        }
        synchronized (this) {
            if(this._perfilDao == null) {
                this._perfilDao = new PerfilDaoImpl(this);
            }
            return this._perfilDao;
        }
    }

    /**
     * Returns the one PlanDaoImpl for this database, built on first use.
     */
    @Override
    public PlanDao planDao() {
        if (this._planDao != null) {
            return this._planDao;
        }
        synchronized (this) {
            if(this._planDao == null) {
                this._planDao = new PlanDaoImpl(this);
            }
            return this._planDao;
        }
    }

    /**
     * Returns the one PlanDayDaoImpl for this database, built on first use.
     */
    @Override
    public PlanDayDao planDayDao() {
        if (this._planDayDao != null) {
            return this._planDayDao;
        }
        synchronized (this) {
            if(this._planDayDao == null) {
                this._planDayDao = new PlanDayDaoImpl(this);
            }
            return this._planDayDao;
        }
    }

    /**
     * Returns the one PlanWeekDaoImpl for this database, built on first use.
     */
    @Override
    public PlanWeekDao planWeekDao() {
        if (this._planWeekDao != null) {
            return this._planWeekDao;
        }
        synchronized (this) {
            if(this._planWeekDao == null) {
                this._planWeekDao = new PlanWeekDaoImpl(this);
            }
            return this._planWeekDao;
        }
    }


    /**
     * Same lazy pattern, but the object stored for the WeekplanDao interface is a WeekplanDao2,
     * the same class whose converters are registered for WeekplanDao in getRequiredTypeConverters.
     */
    @Override

    public WeekplanDao weekplanDao() {
        if (this._weekplanDao != null) {
            return this._weekplanDao;
        }
        synchronized (this) {
            if(this._weekplanDao == null) {
                this._weekplanDao = new WeekplanDao2(this);
            }
            return this._weekplanDao;
        }
    }

    /**
     * Builds the tracker that tells observers when the listed tables change; Room installs it on
     * open through internalInitInvalidationTracker in onOpen.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no table is mapped to another for change reporting and no view
        // is registered; observers can only name the eleven tables passed below.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These names must match the CREATE TABLE names exactly; a table left out here would still
        // work but observers of it would never be told about writes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Activity", "ActivityItem", "Classes", "Exercicio", "DayDetail", "PlanDay", "PlanWeek", "Plan", "Weekplan", "Notification", "Perfil");
    }

    /**
     * Empties all eleven app tables in one transaction, then checkpoints the write-ahead log and,
     * when no outer transaction is open, compacts the file. room_master_table is not touched, so
     * the schema check still passes on the next open.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, before any SQL runs, because the deletes and
        // VACUUM can block for a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through the database's own methods rather than _db so the
            // invalidation tracker learns of the change when it ends and observers of these tables
            // are notified.
            super.beginTransaction();
            // Foreign keys are checked at commit, so the tables can be emptied in any order.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Order follows the table list; PlanWeek is emptied before Plan, so the ON DELETE
            // CASCADE from Plan finds no PlanWeek rows left to remove.
            _db.execSQL("DELETE FROM `Activity`");
            _db.execSQL("DELETE FROM `ActivityItem`");
            _db.execSQL("DELETE FROM `Classes`");
            _db.execSQL("DELETE FROM `Exercicio`");
            _db.execSQL("DELETE FROM `DayDetail`");
            _db.execSQL("DELETE FROM `PlanDay`");
            _db.execSQL("DELETE FROM `PlanWeek`");
            _db.execSQL("DELETE FROM `Plan`");
            _db.execSQL("DELETE FROM `Weekplan`");
            _db.execSQL("DELETE FROM `Notification`");
            _db.execSQL("DELETE FROM `Perfil`");
            // Marks the transaction for commit; if any DELETE throws first, this is skipped and
            // endTransaction rolls back every delete, leaving all tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is never left open on
            // this thread.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file so the VACUUM
            // below can shrink it; the returned cursor is closed at once because only the side
            // effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction; if clearAllTables was called within a
            // caller's transaction, endTransaction only closed the inner level, so the compaction
            // is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the open helper whose callback creates, migrates, validates and opens the database
     * file named in the configuration.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is given schema version 5; Room compares it with the version stored in the
        // file to decide whether migration, creation or plain open applies.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets this run on a file that already holds some tables without
                // failing on those.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`description` TEXT NOT NULL, PRIMARY KEY(`description`))");
                // The composite key is declared as (link, activity_fk), so the same link may
                // appear once under each activity_fk value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityItem` (`activity_fk` TEXT NOT NULL, `imagem` TEXT, `texto` TEXT, `link` TEXT NOT NULL, PRIMARY KEY(`link`, `activity_fk`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Classes` (`id` INTEGER NOT NULL, `image` TEXT, `modalidade` TEXT, `inicio` TEXT, `fim` TEXT, `status` INTEGER NOT NULL, `date` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `date`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Exercicio` (`fkDate` TEXT NOT NULL, `ordem` INTEGER NOT NULL, `link` TEXT, `imagem` TEXT, `designacao` TEXT, `intensidade` TEXT, `repeticoes` TEXT, `series` TEXT, `descanso` TEXT, `duracao` TEXT, `cadencia` TEXT, `id` TEXT, `texto` TEXT, `obs` TEXT, `check` INTEGER NOT NULL, `grupoMuscular` TEXT, `cargas` TEXT, `carga` TEXT, PRIMARY KEY(`fkDate`, `ordem`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DayDetail` (`valor` TEXT, `designacao` TEXT, `data` TEXT NOT NULL, `descr` TEXT, `imagem` TEXT, `duracao` TEXT, PRIMARY KEY(`data`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanDay` (`valor` TEXT, `designacao` TEXT, `dia` TEXT NOT NULL, `numero` INTEGER NOT NULL, `imagem` TEXT, `descr` TEXT, `duracao` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`dia`))");
                // Deleting a Plan row removes its PlanWeek rows, but only because onOpen turns on
                // foreign-key enforcement for the connection.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanWeek` (`planId` INTEGER NOT NULL, `valor` TEXT, `designacao` TEXT, `inicio` TEXT NOT NULL, `fim` TEXT NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, PRIMARY KEY(`inicio`, `fim`), FOREIGN KEY(`planId`) REFERENCES `Plan`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Plan` (`id` INTEGER NOT NULL, `nome` TEXT, `descr` TEXT, `orientador` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Weekplan` (`fkInicio` INTEGER NOT NULL, `fkFim` INTEGER NOT NULL, `nome` TEXT, `descr` TEXT, `orientador` TEXT, PRIMARY KEY(`fkInicio`, `fkFim`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `title` TEXT, `message` TEXT, `read` INTEGER NOT NULL, `tipo` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Perfil` (`id` INTEGER NOT NULL, `email` TEXT, `foto` TEXT, `nome` TEXT, `telemovel` TEXT, `notificacao1` INTEGER, `notificacao2` INTEGER, `notificacao3` INTEGER, PRIMARY KEY(`id`))");
                // Not one of the eleven app tables: it holds the schema identity row, and neither
                // dropAllTables nor clearAllTables removes it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The string written here must equal the first string passed to RoomOpenHelper
                // after the delegate; if the entities change and only one is updated, opening the
                // file fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1cc1c52750bdfed14a1b1e34510a8c8')");
            }

            // Called for a destructive migration: removes every app table, then tells each
            // registered callback through onDestructiveMigration so it can react before the tables
            // are rebuilt.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Activity`");
                _db.execSQL("DROP TABLE IF EXISTS `ActivityItem`");
                _db.execSQL("DROP TABLE IF EXISTS `Classes`");
                _db.execSQL("DROP TABLE IF EXISTS `Exercicio`");
                _db.execSQL("DROP TABLE IF EXISTS `DayDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `PlanDay`");
                _db.execSQL("DROP TABLE IF EXISTS `PlanWeek`");
                _db.execSQL("DROP TABLE IF EXISTS `Plan`");
                _db.execSQL("DROP TABLE IF EXISTS `Weekplan`");
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
                _db.execSQL("DROP TABLE IF EXISTS `Perfil`");
                // mCallbacks may be null when no callback was registered; the loop runs by index
                // over the size read once before it starts.
                if (GridDatabase_Impl.this.mCallbacks != null) {
                    int _size = GridDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        GridDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file and only forwards the event to registered
            // callbacks, in registration order.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (GridDatabase_Impl.this.mCallbacks != null) {
                    int _size = GridDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        GridDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Order matters: mDatabase is stored first so the database is usable, foreign keys are
            // enabled before anything reads or writes, and the tracker is started before callbacks
            // run, so callback writes are seen by observers.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                GridDatabase_Impl.this.mDatabase = _db;
                // SQLite leaves foreign-key enforcement off for each new connection; without this
                // the CASCADE on PlanWeek and the deferral in clearAllTables would have no effect.
                _db.execSQL("PRAGMA foreign_keys = ON");
                GridDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (GridDatabase_Impl.this.mCallbacks != null) {
                    int _size = GridDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        GridDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing to do after a migration here; validation is handled separately in
            // onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Drops the FTS sync triggers Room may have made before migrations run; this schema
            // declares no FTS tables, so the call finds nothing of its own to remove.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // For each table, builds the expected TableInfo from fixed column, foreign-key and
            // index sets, reads the live one from the file with TableInfo.read, and returns at the
            // first mismatch with both shapes in the message; later tables are then not checked.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(1);
                // Column arguments are name, declared type, NOT NULL flag, position in the primary
                // key (0 when not part of it), default value and a creation-source flag; for
                // Activity, description is TEXT, NOT NULL and key position 1.
                _columnsActivity.put("description", new TableInfo.Column("description", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivity = new TableInfo("Activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
                final TableInfo _existingActivity = TableInfo.read(_db, "Activity");
                // TableInfo equality compares the column, foreign-key and index sets, so a column
                // added, dropped or retyped outside a migration makes validation fail here.
                if (!_infoActivity.equals(_existingActivity)) {
                    return new RoomOpenHelper.ValidationResult(false, "Activity(pt.fenbevio.grid.data.model.Activity).\n"
                            + " Expected:\n" + _infoActivity + "\n"
                            + " Found:\n" + _existingActivity);
                }
                final HashMap<String, TableInfo.Column> _columnsActivityItem = new HashMap<String, TableInfo.Column>(4);
                // Key positions follow the PRIMARY KEY clause, not the column order: link is 1 and
                // activity_fk is 2, matching PRIMARY KEY(`link`, `activity_fk`) even though
                // activity_fk is declared first.
                _columnsActivityItem.put("activity_fk", new TableInfo.Column("activity_fk", "TEXT", true, 2, null, 1));
                _columnsActivityItem.put("imagem", new TableInfo.Column("imagem", "TEXT", false, 0, null, 1));
                _columnsActivityItem.put("texto", new TableInfo.Column("texto", "TEXT", false, 0, null, 1));
                _columnsActivityItem.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivityItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivityItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivityItem = new TableInfo("ActivityItem", _columnsActivityItem, _foreignKeysActivityItem, _indicesActivityItem);
                final TableInfo _existingActivityItem = TableInfo.read(_db, "ActivityItem");
                if (!_infoActivityItem.equals(_existingActivityItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "ActivityItem(pt.fenbevio.grid.data.model.ActivityItem).\n"
                            + " Expected:\n" + _infoActivityItem + "\n"
                            + " Found:\n" + _existingActivityItem);
                }
                final HashMap<String, TableInfo.Column> _columnsClasses = new HashMap<String, TableInfo.Column>(8);
                // Classes has a two-part key: id is position 1 and date position 2, so one id may
                // have a row per date.
                _columnsClasses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsClasses.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsClasses.put("modalidade", new TableInfo.Column("modalidade", "TEXT", false, 0, null, 1));
                _columnsClasses.put("inicio", new TableInfo.Column("inicio", "TEXT", false, 0, null, 1));
                _columnsClasses.put("fim", new TableInfo.Column("fim", "TEXT", false, 0, null, 1));
                _columnsClasses.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsClasses.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
                _columnsClasses.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClasses = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClasses = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClasses = new TableInfo("Classes", _columnsClasses, _foreignKeysClasses, _indicesClasses);
                final TableInfo _existingClasses = TableInfo.read(_db, "Classes");
                if (!_infoClasses.equals(_existingClasses)) {
                    return new RoomOpenHelper.ValidationResult(false, "Classes(pt.fenbevio.grid.data.model.Classes).\n"
                            + " Expected:\n" + _infoClasses + "\n"
                            + " Found:\n" + _existingClasses);
                }
                final HashMap<String, TableInfo.Column> _columnsExercicio = new HashMap<String, TableInfo.Column>(18);
                // Exercicio rows are keyed by (fkDate, ordem); fkDate is position 1 and ordem
                // position 2, and no foreign key is declared for fkDate.
                _columnsExercicio.put("fkDate", new TableInfo.Column("fkDate", "TEXT", true, 1, null, 1));
                _columnsExercicio.put("ordem", new TableInfo.Column("ordem", "INTEGER", true, 2, null, 1));
                _columnsExercicio.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("imagem", new TableInfo.Column("imagem", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("designacao", new TableInfo.Column("designacao", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("intensidade", new TableInfo.Column("intensidade", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("repeticoes", new TableInfo.Column("repeticoes", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("series", new TableInfo.Column("series", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("descanso", new TableInfo.Column("descanso", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("duracao", new TableInfo.Column("duracao", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("cadencia", new TableInfo.Column("cadencia", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("texto", new TableInfo.Column("texto", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("obs", new TableInfo.Column("obs", "TEXT", false, 0, null, 1));
                // check is the only NOT NULL column in Exercicio outside the key, so inserts must
                // always supply it.
                _columnsExercicio.put("check", new TableInfo.Column("check", "INTEGER", true, 0, null, 1));
                _columnsExercicio.put("grupoMuscular", new TableInfo.Column("grupoMuscular", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("cargas", new TableInfo.Column("cargas", "TEXT", false, 0, null, 1));
                _columnsExercicio.put("carga", new TableInfo.Column("carga", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExercicio = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExercicio = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExercicio = new TableInfo("Exercicio", _columnsExercicio, _foreignKeysExercicio, _indicesExercicio);
                final TableInfo _existingExercicio = TableInfo.read(_db, "Exercicio");
                if (!_infoExercicio.equals(_existingExercicio)) {
                    return new RoomOpenHelper.ValidationResult(false, "Exercicio(pt.fenbevio.grid.data.model.Exercicio).\n"
                            + " Expected:\n" + _infoExercicio + "\n"
                            + " Found:\n" + _existingExercicio);
                }
                // DayDetail has a single-column key on data; the other five columns may hold null.
                final HashMap<String, TableInfo.Column> _columnsDayDetail = new HashMap<String, TableInfo.Column>(6);
                _columnsDayDetail.put("valor", new TableInfo.Column("valor", "TEXT", false, 0, null, 1));
                _columnsDayDetail.put("designacao", new TableInfo.Column("designacao", "TEXT", false, 0, null, 1));
                _columnsDayDetail.put("data", new TableInfo.Column("data", "TEXT", true, 1, null, 1));
                _columnsDayDetail.put("descr", new TableInfo.Column("descr", "TEXT", false, 0, null, 1));
                _columnsDayDetail.put("imagem", new TableInfo.Column("imagem", "TEXT", false, 0, null, 1));
                _columnsDayDetail.put("duracao", new TableInfo.Column("duracao", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDayDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDayDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDayDetail = new TableInfo("DayDetail", _columnsDayDetail, _foreignKeysDayDetail, _indicesDayDetail);
                final TableInfo _existingDayDetail = TableInfo.read(_db, "DayDetail");
                if (!_infoDayDetail.equals(_existingDayDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "DayDetail(pt.fenbevio.grid.data.model.DayDetail).\n"
                            + " Expected:\n" + _infoDayDetail + "\n"
                            + " Found:\n" + _existingDayDetail);
                }
                // PlanDay is keyed only by dia; numero and timestamp are NOT NULL but not part of
                // the key.
                final HashMap<String, TableInfo.Column> _columnsPlanDay = new HashMap<String, TableInfo.Column>(8);
                _columnsPlanDay.put("valor", new TableInfo.Column("valor", "TEXT", false, 0, null, 1));
                _columnsPlanDay.put("designacao", new TableInfo.Column("designacao", "TEXT", false, 0, null, 1));
                _columnsPlanDay.put("dia", new TableInfo.Column("dia", "TEXT", true, 1, null, 1));
                _columnsPlanDay.put("numero", new TableInfo.Column("numero", "INTEGER", true, 0, null, 1));
                _columnsPlanDay.put("imagem", new TableInfo.Column("imagem", "TEXT", false, 0, null, 1));
                _columnsPlanDay.put("descr", new TableInfo.Column("descr", "TEXT", false, 0, null, 1));
                _columnsPlanDay.put("duracao", new TableInfo.Column("duracao", "TEXT", false, 0, null, 1));
                _columnsPlanDay.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlanDay = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlanDay = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlanDay = new TableInfo("PlanDay", _columnsPlanDay, _foreignKeysPlanDay, _indicesPlanDay);
                final TableInfo _existingPlanDay = TableInfo.read(_db, "PlanDay");
                if (!_infoPlanDay.equals(_existingPlanDay)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlanDay(pt.fenbevio.grid.data.model.PlanDay).\n"
                            + " Expected:\n" + _infoPlanDay + "\n"
                            + " Found:\n" + _existingPlanDay);
                }
                final HashMap<String, TableInfo.Column> _columnsPlanWeek = new HashMap<String, TableInfo.Column>(7);
                // planId is NOT NULL with key position 0: it is not part of the PlanWeek key,
                // which is (inicio, fim).
                _columnsPlanWeek.put("planId", new TableInfo.Column("planId", "INTEGER", true, 0, null, 1));
                _columnsPlanWeek.put("valor", new TableInfo.Column("valor", "TEXT", false, 0, null, 1));
                _columnsPlanWeek.put("designacao", new TableInfo.Column("designacao", "TEXT", false, 0, null, 1));
                _columnsPlanWeek.put("inicio", new TableInfo.Column("inicio", "TEXT", true, 1, null, 1));
                _columnsPlanWeek.put("fim", new TableInfo.Column("fim", "TEXT", true, 2, null, 1));
                _columnsPlanWeek.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, 1));
                _columnsPlanWeek.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlanWeek = new HashSet<TableInfo.ForeignKey>(1);
                // Argument order is referenced table, ON DELETE, ON UPDATE, local columns,
                // referenced columns, so CASCADE then NO ACTION matches the DDL's ON UPDATE NO
                // ACTION ON DELETE CASCADE.
                _foreignKeysPlanWeek.add(new TableInfo.ForeignKey("Plan", "CASCADE", "NO ACTION", Arrays.asList("planId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPlanWeek = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlanWeek = new TableInfo("PlanWeek", _columnsPlanWeek, _foreignKeysPlanWeek, _indicesPlanWeek);
                final TableInfo _existingPlanWeek = TableInfo.read(_db, "PlanWeek");
                if (!_infoPlanWeek.equals(_existingPlanWeek)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlanWeek(pt.fenbevio.grid.data.model.PlanWeek).\n"
                            + " Expected:\n" + _infoPlanWeek + "\n"
                            + " Found:\n" + _existingPlanWeek);
                }
                // Plan is the parent table for PlanWeek; its id key is what planId points to.
                final HashMap<String, TableInfo.Column> _columnsPlan = new HashMap<String, TableInfo.Column>(4);
                _columnsPlan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlan.put("nome", new TableInfo.Column("nome", "TEXT", false, 0, null, 1));
                _columnsPlan.put("descr", new TableInfo.Column("descr", "TEXT", false, 0, null, 1));
                _columnsPlan.put("orientador", new TableInfo.Column("orientador", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlan = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlan = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlan = new TableInfo("Plan", _columnsPlan, _foreignKeysPlan, _indicesPlan);
                final TableInfo _existingPlan = TableInfo.read(_db, "Plan");
                if (!_infoPlan.equals(_existingPlan)) {
                    return new RoomOpenHelper.ValidationResult(false, "Plan(pt.fenbevio.grid.data.model.Plan).\n"
                            + " Expected:\n" + _infoPlan + "\n"
                            + " Found:\n" + _existingPlan);
                }
                final HashMap<String, TableInfo.Column> _columnsWeekplan = new HashMap<String, TableInfo.Column>(5);
                // Weekplan's key is two INTEGER columns, fkInicio at position 1 and fkFim at
                // position 2, while PlanWeek's inicio and fim are TEXT, so the two tables use
                // different types for similarly named values.
                _columnsWeekplan.put("fkInicio", new TableInfo.Column("fkInicio", "INTEGER", true, 1, null, 1));
                _columnsWeekplan.put("fkFim", new TableInfo.Column("fkFim", "INTEGER", true, 2, null, 1));
                _columnsWeekplan.put("nome", new TableInfo.Column("nome", "TEXT", false, 0, null, 1));
                _columnsWeekplan.put("descr", new TableInfo.Column("descr", "TEXT", false, 0, null, 1));
                _columnsWeekplan.put("orientador", new TableInfo.Column("orientador", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeekplan = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeekplan = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeekplan = new TableInfo("Weekplan", _columnsWeekplan, _foreignKeysWeekplan, _indicesWeekplan);
                final TableInfo _existingWeekplan = TableInfo.read(_db, "Weekplan");
                if (!_infoWeekplan.equals(_existingWeekplan)) {
                    return new RoomOpenHelper.ValidationResult(false, "Weekplan(pt.fenbevio.grid.data.model.Weekplan).\n"
                            + " Expected:\n" + _infoWeekplan + "\n"
                            + " Found:\n" + _existingWeekplan);
                }
                // Notification uses a TEXT key, id, and read is the one NOT NULL non-key column.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
                _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsNotification.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("tipo", new TableInfo.Column("tipo", "TEXT", false, 0, null, 1));
                _columnsNotification.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notification(pt.fenbevio.grid.data.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // Perfil is keyed by an INTEGER id; all other columns are nullable.
                final HashMap<String, TableInfo.Column> _columnsPerfil = new HashMap<String, TableInfo.Column>(8);
                _columnsPerfil.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPerfil.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsPerfil.put("foto", new TableInfo.Column("foto", "TEXT", false, 0, null, 1));
                _columnsPerfil.put("nome", new TableInfo.Column("nome", "TEXT", false, 0, null, 1));
                _columnsPerfil.put("telemovel", new TableInfo.Column("telemovel", "TEXT", false, 0, null, 1));
                // The three notificacao columns are INTEGER but nullable, so the matching entity
                // fields must allow null or validation fails.
                _columnsPerfil.put("notificacao1", new TableInfo.Column("notificacao1", "INTEGER", false, 0, null, 1));
                _columnsPerfil.put("notificacao2", new TableInfo.Column("notificacao2", "INTEGER", false, 0, null, 1));
                _columnsPerfil.put("notificacao3", new TableInfo.Column("notificacao3", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPerfil = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPerfil = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPerfil = new TableInfo("Perfil", _columnsPerfil, _foreignKeysPerfil, _indicesPerfil);
                final TableInfo _existingPerfil = TableInfo.read(_db, "Perfil");
                if (!_infoPerfil.equals(_existingPerfil)) {
                    return new RoomOpenHelper.ValidationResult(false, "Perfil(pt.fenbevio.grid.data.model.Perfil).\n"
                            + " Expected:\n" + _infoPerfil + "\n"
                            + " Found:\n" + _existingPerfil);
                }
                // Reached only when all eleven tables matched; Room then continues opening the
                // database.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d1cc1c52750bdfed14a1b1e34510a8c8", "4222232c36ba52674c77be193b616324");
        // The helper configuration carries the app context, the file name from the Room
        // configuration and the callback built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory chosen in the Room configuration makes the actual helper, so the SQLite
        // implementation is set by whoever built the configuration.
        final SupportSQLiteOpenHelper db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return db;
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports through its
     * static getRequiredConverters; WeekplanDao is mapped to WeekplanDao2's list, matching the
     * object weekplanDao returns.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PerfilDao.class, PerfilDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ActivityDao.class, ActivityDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ActivityItemDao.class, ActivityItemDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ClassesDao.class, ClassesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(WeekplanDao.class, WeekplanDao2.getRequiredConverters());
        _typeConvertersMap.put(PlanDayDao.class, PlanDayDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PlanDao.class, PlanDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PlanWeekDao.class, PlanWeekDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DayDetailDao.class, DayDetailDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ExercicioDao.class, ExercicioDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
