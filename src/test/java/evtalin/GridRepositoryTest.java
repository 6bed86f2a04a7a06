/*
 * Exercises evtalin.GridRepository over its real Room database: notifications, the plan and its
 * weeks, a day's exercises, week plans and classes. The singletons are dropped before and after
 * each test, which closes the database and makes getInstance build a new repository. Writes go
 * through the repository's save and async methods and land later, so every check is polled with
 * awaitTrue. Each read runs on its own thread through off, because Room refuses queries on the
 * main thread. The helper builders fill only the fields a test checks.
 */
package evtalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.DateUtil;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.data.model.Classes;
import pt.fenbevio.grid.data.model.DayDetail;
import pt.fenbevio.grid.data.model.Exercicio;
import pt.fenbevio.grid.data.model.Notification;
import pt.fenbevio.grid.data.model.Plan;
import pt.fenbevio.grid.data.model.PlanDay;
import pt.fenbevio.grid.data.model.PlanWeek;
import pt.fenbevio.grid.data.model.Weekplan;

/** The Room cache (evtalin.GridRepository over the real GridDatabase). */
@RunWith(RobolectricTestRunner.class)
public class GridRepositoryTest {
    private GridRepository store;

    @Before
    public void setUp() {
        // The reset comes first, so getInstance builds a new repository rather than returning one
        // left over from another test.
        TestSupport.resetSingletons();
        store = GridRepository.getInstance();
    }

    @After
    public void tearDown() {
        // Closing the database here releases it before the next test starts.
        TestSupport.resetSingletons();
    }

    @Test
    public void notificationsAreStoredMarkedReadDeletedAndMirrorTheLatestFetch() {
        store.saveNotifications(Arrays.asList(notification("1"), notification("2"), notification("3")));
        // The save is asynchronous, so the count is polled until all three rows are present.
        awaitTrue(() -> store.getNotifications().size() == 3);

        store.setNotificationReadAsync("1");
        store.deleteNotificationAsync("2");
        awaitTrue(() -> ids(store.getNotifications()).equals(Arrays.asList("1", "3"))
                && byId(store.getNotifications(), "1").isRead());
        // Notification 3 was neither marked nor deleted, so it keeps its unread flag.
        assertFalse(byId(off(() -> store.getNotifications()), "3").isRead());

        // a fetch without "3" drops it from the cache
        store.saveNotifications(Arrays.asList(notification("1"), notification("4")));
        awaitTrue(() -> ids(store.getNotifications()).equals(Arrays.asList("1", "4")));
    }

    @Test
    public void aNewPlanReplacesTheWeeksAndADayKeepsItsExercises() {
        store.savePlan(plan(week("2026-01-05", "2026-01-11"), week("2026-01-12", "2026-01-18")));
        awaitTrue(() -> store.getPlan() != null && store.getPlan().getSemana().size() == 2);

        // the Plan row is replaced, and its old weeks go with it (ON DELETE CASCADE)
        store.savePlan(plan(week("2026-02-02", "2026-02-08")));
        // The check covers both the count and the first week's start, which proves the two January
        // weeks are gone and not merely joined by the new one.
        awaitTrue(() -> store.getPlan().getSemana().size() == 1
                && "2026-02-02".equals(store.getPlan().getSemana().get(0).getInicio()));

        DayDetail day = new DayDetail();
        day.setData("2026-02-03");
        day.setDesignacao("Legs");
        day.setExercicios(Arrays.asList(exercise(1, "Squat", Arrays.asList("40", "50")), exercise(2, "Lunge", null)));
        store.saveDayDetailAsync(day, "2026-02-03");
        awaitTrue(() -> store.getDayDetail("2026-02-03") != null
                && store.getDayDetail("2026-02-03").getExercicios().size() == 2);
        DayDetail stored = off(() -> store.getDayDetail("2026-02-03"));
        assertEquals("Legs", stored.getDesignacao());
        // The exercises may come back in either order, so the squat is picked by its ordem of 1.
        Exercicio squat = stored.getExercicios().get(0).getOrdem() == 1 ? stored.getExercicios().get(0) : stored.getExercicios().get(1);
        assertEquals(Arrays.asList("40", "50"), squat.getCargas());
        // exercise() sets check only for ordem 1, so the squat must come back checked.
        assertTrue(squat.isCheck());
    }

    @Test
    public void aWeekPlanIsFoundByItsWeek() {
        Weekplan weekplan = new Weekplan();
        weekplan.setNome("Base");
        weekplan.setDias(Arrays.asList(planDay("2026-03-02"), planDay("2026-03-04")));
        weekplan.setRange();
        store.saveWeekplanAsync(weekplan);

        // the week plan and its days are stored in two steps
        awaitTrue(() -> {
            Weekplan stored = store.getWeekplan("2026-03-02");
            // A null or short list of days means the second storing step has not finished yet.
            return stored != null && stored.getDias() != null && stored.getDias().size() == 2;
        });
        Weekplan found = off(() -> store.getWeekplan("2026-03-02"));
        assertEquals("Base", found.getNome());
        assertEquals(2, found.getDias().size());
        // 2026-03-09 is the Monday after the stored week's days (2026-03-02 and 2026-03-04), so no
        // week plan is found for it.
        assertNull(off(() -> store.getWeekplan("2026-03-09")));
    }

    @Test
    public void classesAreStoredAndTheirStatusChanged() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow at hour 10, with minutes and seconds taken from now, stays in the future
        // whenever the test runs. Both classes get the same date and timestamp.
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        store.saveClasses(Arrays.asList(classes(7, tomorrow), classes(8, tomorrow)));
        awaitTrue(() -> store.getClasses(false).size() == 2);

        store.updateClassesAsync(7, 1);
        awaitTrue(() -> statusOf(store.getClasses(false), 7) == 1);
        // Class 8 was not updated, so it keeps status 0.
        assertEquals(0, statusOf(off(() -> store.getClasses(false)), 8));
    }

    private static Notification notification(String id) {
        Notification notification = new Notification();
        notification.setId(id);
        notification.setTitle("Title " + id);
        return notification;
    }

    private static List<String> ids(List<Notification> notifications) {
        List<String> ids = new ArrayList<>();
        for (Notification notification : notifications) {
            ids.add(notification.getId());
        }
        // Sorting makes the comparison with the expected list independent of the order the rows
        // come back in.
        Collections.sort(ids);
        return ids;
    }

    private static Notification byId(List<Notification> notifications, String id) {
        for (Notification notification : notifications) {
            if (id.equals(notification.getId())) {
                return notification;
            }
        }
        // Returns null when no notification has that id, so a missing row fails the caller's
        // isRead call with a NullPointerException.
        return null;
    }

    private static Plan plan(PlanWeek... weeks) {
        Plan plan = new Plan();
        plan.setNome("Plan");
        // The weeks are copied into an ArrayList, so the plan gets a list that can grow or shrink,
        // unlike the fixed-size view that Arrays.asList returns.
        plan.setSemana(new ArrayList<>(Arrays.asList(weeks)));
        return plan;
    }

    private static PlanWeek week(String inicio, String fim) {
        PlanWeek week = new PlanWeek();
        week.setInicio(inicio);
        week.setFim(fim);
        return week;
    }

    private static Exercicio exercise(int ordem, String designacao, List<String> cargas) {
        Exercicio exercicio = new Exercicio();
        exercicio.setOrdem(ordem);
        exercicio.setDesignacao(designacao);
        exercicio.setCargas(cargas);
        exercicio.setCheck(ordem == 1);
        return exercicio;
    }

    private static PlanDay planDay(String dia) {
        PlanDay day = new PlanDay();
        day.setDia(dia);
        // The timestamp is parsed from the same day string, so the two fields always agree.
        day.setTimestamp(DateUtil.parseDate(dia));
        return day;
    }

    private static Classes classes(int id, Calendar when) {
        Classes classes = new Classes();
        classes.setId(id);
        classes.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(when.getTime()));
        classes.setTimestamp(when.getTimeInMillis());
        return classes;
    }

    private static int statusOf(List<Classes> list, int id) {
        for (Classes classes : list) {
            if (classes.getId() == id) {
                return classes.getStatus();
            }
        }
        // Returns -1 for an id that is not in the list; this can never equal the statuses 0 or 1
        // that the test expects.
        return -1;
    }

    /** Waits until the check, read off the main thread as the app reads the cache, holds. */
    private static void awaitTrue(Callable<Boolean> check) {
        // The main looper idles between polls, and each poll runs the check on a fresh thread.
        TestSupport.await(() -> off(check));
    }

    /** Room refuses queries on the main thread, which is the test's thread under Robolectric. */
    private static <T> T off(Callable<T> read) {
        FutureTask<T> task = new FutureTask<>(read);
        new Thread(task).start();
        try {
            // get() blocks the test thread until the worker finishes. A failure inside the read
            // arrives wrapped and is rethrown as an AssertionError that keeps its cause.
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
