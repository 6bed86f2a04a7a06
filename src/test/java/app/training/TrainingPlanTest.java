/*
 * Tests of the training plan screens, each shown on the main activity of a logged-in seed member
 * through TrainingHost: the list of weeks, a week's days, a day's exercises and an exercise's
 * detail. Two checks need no server: which row PlanDayAdapter opens expanded, and how HtmlUtil
 * hides and shows a text view. Taps on checks and load choices are confirmed by reading the
 * server's own state back with TrainingHost.query.
 */
package app.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.HtmlUtil;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.data.model.PlanDay;
import pt.fenbevio.grid.ui.FullscreenActivity;
import pt.fenbevio.grid.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FragmentManager fm;

    @Before
    public void setUp() {
        controller = TrainingHost.start("aluno@example.pt", "1234");
        activity = controller.get();
        fm = activity.getSupportFragmentManager();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void thePlanListsItsWeeksAndAWeekOpensItsSelectedDay() {
        View plan = TrainingHost.show(activity, TrainingPlanFragment.newInstance(), "TrainingPlanFragment").getView();
        // The plan has three weeks; rows also measures and lays them out so their views exist.
        RecyclerView weeks = TrainingHost.rows(plan, R.id.training_plan_list, 3);
        assertEquals("Tiago Treinador", text(plan, R.id.training_plan_orientador));
        assertEquals("Semana de recuperação", text(TrainingHost.row(weeks, 2), R.id.training_plan_week_title));

        // Next week has one day, which is not today: it is the selected one, and a tap opens it.
        TrainingHost.row(weeks, 2).performClick();
        // Opening the week shows its single day, which is tapped in turn.
        RecyclerView days = TrainingHost.rows(TrainingHost.await(fm, "TrainingPlanWeekFragment").getView(), R.id.training_plan_week_list, 1);
        TrainingHost.row(days, 0).performClick();
        TrainingHost.await(fm, "TrainingPlanDayFragment");
    }

    /**
     * A plan day with only its date set, enough for the adapter's choice of row.
     */
    private static PlanDay day(LocalDate date) {
        PlanDay day = new PlanDay();
        day.setDia(date.toString());
        return day;
    }

    /**
     * A detached list measured at 1080x8000 binds every row at once; the first row whose
     * description is visible is the expanded one, and -1 means none is.
     */
    private int expandedRow(PlanDayAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (TrainingHost.row(list, i).findViewById(R.id.training_description).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theWeekOpensOnTodayElseOnTheInitialDay() {
        LocalDate today = LocalDate.now();
        ArrayList<PlanDay> withToday = new ArrayList<>();
        withToday.add(day(today.minusDays(1)));
        withToday.add(day(today));
        withToday.add(day(today.plusDays(1)));
        // Trace: today is at index 1 and the initial index is 0; row 1 expands, so today wins.
        assertEquals(1, expandedRow(new PlanDayAdapter(withToday, 0)));

        ArrayList<PlanDay> withoutToday = new ArrayList<>();
        withoutToday.add(day(today.plusDays(1)));
        withoutToday.add(day(today.plusDays(2)));
        // No day is today, so the initial index 1 decides and row 1 expands.
        assertEquals(1, expandedRow(new PlanDayAdapter(withoutToday, 1)));
    }

    /** A duration or note hidden while empty shows again when a later value comes. */
    @Test
    public void aHiddenDurationShowsALaterValue() {
        TextView duration = new TextView(activity);
        // Each pair hides the view with an empty value first, so the VISIBLE checks prove a later
        // value undoes the hiding.
        HtmlUtil.setFormattedHtmlOrHide(duration, "", R.string.training_plan_duracao);
        HtmlUtil.setFormattedHtmlOrHide(duration, "45 min", R.string.training_plan_duracao);
        assertEquals(View.VISIBLE, duration.getVisibility());
        HtmlUtil.setHtmlOrHide(duration, "");
        HtmlUtil.setHtmlOrHide(duration, "<b>Nota</b>");
        assertEquals(View.VISIBLE, duration.getVisibility());
    }

    private static JsonObject serverExercise(String day, String id) {
        // Reads the day's exercises from the server and returns the one with the given id, or
        // throws AssertionError if none matches.
        for (JsonElement e : TrainingHost.query("m=day_detail&day=" + day).getAsJsonObject("day_detail").getAsJsonArray("exercicios")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no exercise " + id);
    }

    @Test
    public void doneChecksAnExerciseLoadAndItsVideo() {
        // Tuesday of the current week: with(MONDAY) moves to the Monday of the same week, plus one
        // day.
        String day = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(1).toString();
        View dayView = TrainingHost.show(activity, TrainingPlanDayFragment.newInstance(day, 1), "TrainingPlanDayFragment").getView();
        RecyclerView exercises = TrainingHost.rows(dayView, R.id.training_plan_exercise_list, 2);
        TrainingHost.row(exercises, 0).findViewById(R.id.training_exercise_check).performClick();
        // The row's check reaches the server as exercise 201's check flag.
        TestSupport.await(() -> serverExercise(day, "201").get("check").getAsBoolean());

        TrainingHost.row(exercises, 0).findViewById(R.id.training_exercise_container).performClick();
        Fragment detail = TrainingHost.await(fm, "TPlanExerciseDetailFrag");
        AutoCompleteTextView loads = detail.getView().findViewById(R.id.training_loads);
        assertEquals("20 kg", loads.getText().toString());
        // a tap on the field opens its list of loads
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap.
        loads.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        loads.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(loads.isPopupShowing());
        // Calling the listener directly picks position 2 of the load list, which the server should
        // then store as 40 kg.
        loads.getOnItemClickListener().onItemClick(null, null, 2, 2);
        TestSupport.await(() -> serverExercise(day, "201").get("carga").getAsString().equals("40 kg"));

        // The detail's check clears the same flag the row set, so server state flips back to
        // false.
        detail.getView().findViewById(R.id.training_exercise_check).performClick();
        TestSupport.await(() -> !serverExercise(day, "201").get("check").getAsBoolean());

        ((View) ((ui.binding.TrainingPlanExerciseDetailBinding) androidx.databinding.DataBindingUtil.getBinding(detail.getView())).saveButton).performClick();
        // The tap on saveButton must start the fullscreen screen with the exercise's video address
        // built on the server's base URL.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(System.getProperty("pt.fenbevio.grid.baseUrl") + "/video/supino", video.getStringExtra("webview_url"));
    }
}
