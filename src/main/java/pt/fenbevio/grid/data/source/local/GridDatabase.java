/*
 * Gives the app one shared Room database file, grid.db, built lazily on the first request and
 * reused for every later call. Callers reach it through getDatabase, which uses the app-wide
 * context, or through getOrCreate with a context of their own. They then obtain the DAO for each
 * table group from the abstract accessors.
 */
package pt.fenbevio.grid.data.source.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.ActivityDao;
import app.dao.ActivityItemDao;
import app.dao.ClassesDao;
import app.dao.DayDetailDao;
import app.dao.ExercicioDao;
import app.dao.NotificationDao;
import app.dao.PerfilDao;
import app.dao.PlanDao;
import app.dao.PlanDayDao;
import app.dao.PlanWeekDao;
import app.dao.WeekplanDao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.logging.Logger;

import pt.fenbevio.grid.App;

public abstract class GridDatabase extends RoomDatabase {
    private static final Object LOCK = new Object();
    private static GridDatabase instance;

    public static GridDatabase getDatabase() {return getOrCreate(App.getAppContext());}

    public static GridDatabase getOrCreate(Context context) {
        // The whole check-and-build runs under LOCK, so two threads asking at once get the same
        // instance; every later call still takes the lock.
        synchronized (LOCK) {
            if (instance == null) {
                // Only the application context is kept, so passing an activity does not hold it
                // alive, and after the first build the context argument is ignored. With
                // destructive fallback, a schema version change that has no migration drops and
                // recreates the tables, losing stored rows.
                instance = Room.databaseBuilder(context.getApplicationContext(), GridDatabase.class, "grid.db")
                        .fallbackToDestructiveMigration()
                        .addCallback(new RoomDatabase.Callback() {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                super.onCreate(db);
                                Logger.tag("GridDatabase").debug("onCreate() called with: db = [" + db + "]");
                            }

                            @Override
                            public void onOpen(SupportSQLiteDatabase db) {
                                super.onOpen(db);
                                Logger.tag("GridDatabase").debug("onOpen() called with: db = [" + db + "]");
                            }
                        }).build();
            }
            return instance;
        }
    }

    public abstract ActivityDao activityDao();

    public abstract ActivityItemDao activityItemDao();

    public abstract ClassesDao classesDao();

    public abstract DayDetailDao dayDetailDao();

    public abstract ExercicioDao exercicioDao();

    public abstract NotificationDao notificationDao();

    public abstract PerfilDao perfilDao();

    public abstract PlanDao planDao();

    public abstract PlanDayDao planDayDao();

    public abstract PlanWeekDao planWeekDao();

    public abstract WeekplanDao weekplanDao();
}
