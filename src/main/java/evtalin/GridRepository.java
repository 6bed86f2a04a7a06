/*
 * Local store for the app's cached data, reached through one lazily built singleton. Save calls
 * hand their work to the shared background executor and return at once, while the reads query the
 * DAOs on the calling thread. The list syncs insert the incoming rows and then delete stored rows
 * absent from them, using this package's consumer and predicate classes, which reach the private
 * helpers through public static bridges. Child rows such as activity items and exercises are
 * stamped with a parent key before insertion, and the reads reattach them by that key.
 */
package evtalin;

import android.text.TextUtils;
import android.util.Pair;

import app.dao.ActivityDao;
import app.dao.ActivityItemDao;
import app.dao.BaseDao;
import app.dao.ClassesDao;
import app.dao.NotificationDao;

import app.executors.AppExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.Absence;
import pt.fenbevio.grid.data.model.AccessLog;
import pt.fenbevio.grid.data.model.Activity;
import pt.fenbevio.grid.data.model.ActivityItem;
import pt.fenbevio.grid.data.model.ClassDetail;
import pt.fenbevio.grid.data.model.Classes;
import pt.fenbevio.grid.data.model.DayDetail;
import pt.fenbevio.grid.data.model.Event;
import pt.fenbevio.grid.data.model.EventGroup;
import pt.fenbevio.grid.data.model.Exercicio;
import pt.fenbevio.grid.data.model.Notification;
import pt.fenbevio.grid.data.model.Ocorrencia;
import pt.fenbevio.grid.data.model.Perfil;
import pt.fenbevio.grid.data.model.Plan;
import pt.fenbevio.grid.data.model.PlanWeek;
import pt.fenbevio.grid.data.model.Schedule;
import pt.fenbevio.grid.data.model.Weekplan;
import pt.fenbevio.grid.data.source.local.GridDatabase;

import app.util.DateUtil;

public class GridRepository {
    /**
     * Volatile so the unlocked first check in getInstance cannot see a half-built repository.
     */
    private static volatile GridRepository instance;
    private static final Object lock = new Object();
    private AppExecutors appExecutors = null;
    private GridDatabase database = null;

    /**
     * Private so getInstance is the only way in; takes the shared executors and the database from
     * GridDatabase.getOrCreate with the application context.
     */
    private GridRepository() {
        this.appExecutors = AppExecutors.getInstance();
        this.database = GridDatabase.getOrCreate(App.getAppContext());
    }

    /**
     * Double-checked locking: the outer check skips the lock once built, and the inner check stops
     * two threads that both saw null from each building one.
     */
    public static GridRepository getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GridRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Empties the eleven tables listed, one DAO at a time; only clearAllTables calls it, so it
     * runs on the executor thread.
     */
    private static void deleteAllTables() {
        GridDatabase.getDatabase().perfilDao().deleteAll();
        GridDatabase.getDatabase().notificationDao().deleteAll();
        GridDatabase.getDatabase().activityDao().deleteAll();
        GridDatabase.getDatabase().activityItemDao().deleteAll();
        GridDatabase.getDatabase().classesDao().deleteAll();
        GridDatabase.getDatabase().weekplanDao().deleteAll();
        GridDatabase.getDatabase().planDayDao().deleteAll();
        GridDatabase.getDatabase().planDao().deleteAll();
        GridDatabase.getDatabase().planWeekDao().deleteAll();
        GridDatabase.getDatabase().dayDetailDao().deleteAll();
        GridDatabase.getDatabase().exercicioDao().deleteAll();
    }

    private static void addActivityDescription(List list, Activity activity) {
        list.add(activity.getDescription());
    }

    /**
     * The description is the items' foreign key; getActivities and the delete in syncActivities
     * look items up by that same string.
     */
    private static void setItemActivityFk(Activity activity, ActivityItem activityItem) {
        activityItem.setActivity_fk(activity.getDescription());
    }

    /**
     * Gathers the incoming descriptions, inserts the activities and then each one's items, and
     * finally removes stored activities whose description is not among the incoming ones. Example:
     * stored A and B, incoming B and C, leaves B and C, with A and its items deleted.
     */
    private static void syncActivities(List list) {
        ActivityDao activityDao = GridDatabase.getDatabase().activityDao();
        ActivityItemDao activityItemDao = GridDatabase.getDatabase().activityItemDao();
        ArrayList descriptions = new ArrayList();
        StreamSupport.stream(list).forEach(new ActivityDescriptionCollector(descriptions));
        activityDao.insertAll(list);
        for (Activity activity : (List<Activity>) list) {
            // Each item gets its parent's description before insertAll, so the rows are stored
            // already linked to the activity.
            StreamSupport.stream(activity.getItems()).forEach(new ActivityFkConsumer(activity));
            activityItemDao.insertAll(activity.getItems());
        }
        // Stored activities missing from the new list are deleted with their items
        for (Activity activity : activityDao.getAll()) {
            String description = activity.getDescription();
            if (!descriptions.contains(description)) {
                activityDao.delete(activity);
                activityItemDao.deleteByActivity(description);
            }
        }
    }

    private static void syncClasses(List list) {
        GridDatabase.getDatabase().classesDao().insertAll(list);
    }

    /**
     * Inserts the incoming notifications, then deletes each stored one whose id is not among them.
     * Example: stored ids 1, 2, 3 and incoming 2, 4 leave 2 and 4.
     */
    private void syncNotifications(List list) {
        // The copy is what gets streamed and inserted, so adding to or removing from the caller's
        // list afterwards does not change this sync.
        ArrayList notifications = new ArrayList(list);
        NotificationDao notificationDao = this.database.notificationDao();
        ArrayList ids = new ArrayList();
        StreamSupport.stream(notifications).forEach(new NotificationIdCollector(ids));
        notificationDao.insertAll(notifications);
        // getAll runs after the insert, so the new rows are present but kept, as their ids are in
        // ids; the filter passes only stored rows missing from ids.
        notificationDao.deleteMany((List) StreamSupport.stream(notificationDao.getAll()).filter(new NotificationFilter(ids)).collect(Collectors.toList()));
    }

    private static void addNotificationId(List list, Notification notification) {
        list.add(notification.getId());
    }

    private static boolean isNotNotified(List list, Notification notification) {
        return !list.contains(notification.getId());
    }

    /**
     * Membership uses PlanWeek's equals, so which stored weeks count as absent depends on how that
     * class defines equality.
     */
    private static boolean isWeekAbsent(List list, PlanWeek planWeek) {
        return !list.contains(planWeek);
    }

    /**
     * Stores the plan, drops weeks lacking a start or end from its week list, inserts the rest and
     * deletes stored weeks not among them. A week with an empty end is thus neither inserted nor,
     * if stored earlier and unequal to every kept week, left in storage.
     */
    private static void savePlanWeeks(Plan plan) {
        GridDatabase.getDatabase().planDao().insert(plan);
        List semana = plan.getSemana();
        // ListIterator.remove is used because removing through the list while a for-each walks it
        // can throw ConcurrentModificationException.
        ListIterator listIterator = semana.listIterator();
        while (listIterator.hasNext()) {
            PlanWeek planWeek = (PlanWeek) listIterator.next();
            // TextUtils.isEmpty is true for null and for the empty string, so a missing bound of
            // either kind drops the week.
            if (TextUtils.isEmpty(planWeek.getInicio()) || TextUtils.isEmpty(planWeek.getFim())) {
                listIterator.remove();
            }
        }
        BaseDao baseDao = GridDatabase.getDatabase().planWeekDao();
        baseDao.insertAll(semana);
        // Stored weeks that are absent from the new list are deleted, so getPlan attaches only these.
        baseDao.deleteMany((List) StreamSupport.stream(GridDatabase.getDatabase().planWeekDao().getAll()).filter(new PlanWeekFilter(semana)).collect(Collectors.toList()));
    }

    private static void setExercicioFkDate(String date, Exercicio exercicio) {
        exercicio.setFkDate(date);
    }

    /**
     * The day row is written, then each exercise is stamped with the date before insertAll;
     * getDayDetail later loads exercises by that same date.
     */
    private void saveDayDetail(DayDetail dayDetail, String date) {
        this.database.dayDetailDao().insert(dayDetail);
        StreamSupport.stream(dayDetail.getExercicios()).forEach(new ExercicioFkConsumer(date));
        this.database.exercicioDao().insertAll(dayDetail.getExercicios());
    }

    private void savePerfil(Perfil perfil) {
        this.database.perfilDao().insert(perfil);
    }

    /**
     * Days are inserted only when the list is non-null, so a weekplan without days still stores
     * its own row.
     */
    private static void saveWeekplan(Weekplan weekplan) {
        GridDatabase.getDatabase().weekplanDao().insert(weekplan);
        BaseDao baseDao = GridDatabase.getDatabase().planDayDao();
        if (weekplan.getDias() != null) {
            baseDao.insertAll(weekplan.getDias());
        }
    }

    private static void updateClasses(int status, int id) {
        GridDatabase.getDatabase().classesDao().updateStatus(status, id);
    }

    private static void updateClassesStatus(int status, int id) {
        GridDatabase.getDatabase().classesDao().updateStatus(status, id);
    }

    private void deleteNotification(String id) {
        this.database.notificationDao().deleteById(id);
    }

    private void setNotificationRead(String id) {
        this.database.notificationDao().updateRead(true, id);
    }

    /**
     * The public static methods from here to setItemActivity let this package's consumer and
     * predicate classes call the private helpers.
     */
    public static boolean isNewNotification(List list, Notification notification) {
        return isNotNotified(list, notification);
    }

    public static void addActivityDescriptionList(List list, Activity activity) {
        addActivityDescription(list, activity);
    }

    public static void setExercicioDate(String date, Exercicio exercicio) {
        setExercicioFkDate(date, exercicio);
    }

    public static boolean isNewWeek(List list, PlanWeek planWeek) {
        return isWeekAbsent(list, planWeek);
    }

    public static void addNotificationIdList(List list, Notification notification) {
        addNotificationId(list, notification);
    }

    public static void setItemActivity(Activity activity, ActivityItem activityItem) {
        setItemActivityFk(activity, activityItem);
    }

    /**
     * Runs on the calling thread, unlike the saves, so a save submitted just before may not be
     * visible yet.
     */
    public List<Notification> getNotifications() {
        return this.database.notificationDao().getAll();
    }

    public Ocorrencia getOcorrencia(String id) {
        return null;
    }

    /**
     * Returns null when no plan is stored; otherwise the week list is replaced with every stored
     * week, with no filter by plan.
     */
    public Plan getPlan() {
        Plan plan = GridDatabase.getDatabase().planDao().getPlan();
        if (plan != null) {
            plan.setSemana(GridDatabase.getDatabase().planWeekDao().getAll());
        }
        return plan;
    }

    /**
     * A null or empty date returns null without a query; a found day gets its exercises by the
     * date key saveDayDetail stamped.
     */
    public DayDetail getDayDetail(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        DayDetail dayDetail = this.database.dayDetailDao().getByDate(date);
        if (dayDetail != null) {
            dayDetail.setExercicios(this.database.exercicioDao().getByDate(date));
        }
        return dayDetail;
    }

    public Perfil getPerfil() {
        return this.database.perfilDao().getPerfil();
    }

    public List<Schedule> getSchedules(String start, String end) {
        return null;
    }

    /**
     * The week range DateUtil derives from the date bounds both lookups, so the weekplan and its
     * days use the same pair; no weekplan means no day query.
     */
    public Weekplan getWeekplan(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        Pair<Long, Long> pairWeekRangeOf = DateUtil.weekRangeOf(date);
        Weekplan weekplan = GridDatabase.getDatabase().weekplanDao().getByRange(pairWeekRangeOf.first, pairWeekRangeOf.second);
        if (weekplan != null) {
            weekplan.setDias(GridDatabase.getDatabase().planDayDao().getDaysInRange(pairWeekRangeOf.first, pairWeekRangeOf.second));
        }
        return weekplan;
    }

    /**
     * Runs synchronously, unlike clearAllTables, and clears only the day, exercise, plan and
     * weekplan tables; profile, notifications, activities and classes stay.
     */
    public void clearCachedData() {
        this.database.dayDetailDao().deleteAll();
        this.database.exercicioDao().deleteAll();
        this.database.planDao().deleteAll();
        this.database.weekplanDao().deleteAll();
    }

    public void saveAbsences(List<Absence> list) {
    }

    public void saveAccessLogs(List<AccessLog> list) {
    }

    /**
     * Returns before anything is written; the full sync runs later on the executor thread.
     */
    public void saveActivities(List<Activity> list) {
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                GridRepository.syncActivities(list);
            }
        });
    }

    public void saveClassDetail(ClassDetail classDetail, String day, String classId) {
    }

    public void saveClasses(List<Classes> list) {
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                GridRepository.syncClasses(list);
            }
        });
    }

    public void saveStringPair(String key, String value) {
    }

    public void saveEvent(String id, Event event) {
    }

    public void saveEmpty() {
    }

    /**
     * synchronized covers only the null check and the submission, not the sync itself. A null list
     * is ignored, while an empty list deletes every stored notification, as no id is kept.
     */
    public synchronized void saveNotifications(List<Notification> list) {
        if (list == null) {
            return;
        }
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                syncNotifications(list);
            }
        });
    }

    public void saveOcorrencia(String id, Ocorrencia ocorrencia) {
    }

    public void savePlan(Plan plan) {
        if (plan == null) {
            return;
        }
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                savePlanWeeks(plan);
            }
        });
    }

    /**
     * Nothing is queued for a null or empty date or a null detail, matching the guard in
     * getDayDetail.
     */
    public void saveDayDetailAsync(final DayDetail dayDetail, final String date) {
        if (TextUtils.isEmpty(date) || dayDetail == null) {
            return;
        }
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                saveDayDetail(dayDetail, date);
            }
        });
    }

    public void savePerfilAsync(final Perfil perfil) {
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                savePerfil(perfil);
            }
        });
    }

    public void saveSchedules(List<Schedule> list) {
    }

    public void saveWeekplanAsync(final Weekplan weekplan) {
        if (weekplan == null) {
            return;
        }
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                saveWeekplan(weekplan);
            }
        });
    }

    public void updateClassesAsync(final int id, final int status) {
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                // The arguments are passed in reverse order, as status then id.
                updateClasses(status, id);
            }
        });
    }

    public void setStringFlag(String key, boolean value) {
    }

    /**
     * Queues the full wipe and returns at once; a read before it runs still sees the old rows.
     */
    public void clearAllTables() {
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                GridRepository.deleteAllTables();
            }
        });
    }

    public void updateClassesStatusAsync(final int id, final int status) {
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                // The arguments are passed in reverse order, as status then id.
                updateClassesStatus(status, id);
            }
        });
    }

    public List<Absence> getAbsences(String start, String end) {
        return null;
    }

    public void deleteNotificationAsync(final String id) {
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                deleteNotification(id);
            }
        });
    }

    public List<AccessLog> getAccessLogs(String start, String end) {
        return null;
    }

    public void setNotificationReadAsync(final String id) {
        this.appExecutors.executor().execute(new Runnable() {
            @Override
            public final void run() {
                setNotificationRead(id);
            }
        });
    }

    /**
     * Loads every activity and fills its items by description, the key syncActivities stamped,
     * with one item query per activity.
     */
    public List<Activity> getActivities() {
        ActivityDao activityDao = GridDatabase.getDatabase().activityDao();
        ActivityItemDao activityItemDao = GridDatabase.getDatabase().activityItemDao();
        List<Activity> all = activityDao.getAll();
        for (Activity activity : all) {
            activity.setItems(activityItemDao.getByActivity(activity.getDescription()));
        }
        return all;
    }

    public ClassDetail getClassDetail(String day, String classId) {
        return null;
    }

    /**
     * true selects today and tomorrow, false the next week; the pair's first and second become the
     * bounds passed to getBetween.
     */
    public List<Classes> getClasses(boolean todayAndTomorrow) {
        ClassesDao classesDao = GridDatabase.getDatabase().classesDao();
        Pair<Long, Long> pairTodayAndTomorrowRange = todayAndTomorrow ? DateUtil.todayAndTomorrowRange() : DateUtil.nextWeekRange();
        return classesDao.getBetween(pairTodayAndTomorrowRange.first, pairTodayAndTomorrowRange.second);
    }

    public Event getEvent(String id) {
        return null;
    }

    public List<EventGroup> getEventGroups() {
        return null;
    }
}
