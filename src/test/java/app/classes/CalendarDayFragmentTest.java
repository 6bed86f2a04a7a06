/*
 * Robolectric tests of the classes calendar: booking and cancelling, joining and leaving a waiting
 * list, refusals, an offline tap, and the previous-week calendar. openCalendar logs in through
 * TrainingHost and shows a ClassesCalendarFragment for a facility and mode. dayList selects a
 * ViewPager2 page and finds that page's CalendarDayFragment by the "f" plus item id tag that
 * ViewPager2's fragment adapter uses. answerYes and tapYes tap the class row and confirm the
 * dialog. serverStatus and serverClass read the class back from the server's calendar for the same
 * facility.
 */
package app.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.api.GridRemoteDataSource;
import app.training.TrainingHost;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CalendarDayFragmentTest {
    private ActivityController<MainActivity> controller;
    private ClassesCalendarFragment calendar;

    @After
    public void tearDown() {
        // controller is assigned in openCalendar, which every test calls first.
        controller.pause().stop().destroy();
    }

    private void openCalendar(int facility, int mode) {
        controller = TrainingHost.start("aluno@example.pt", "1234");
        calendar = TrainingHost.show(controller.get(), ClassesCalendarFragment.newInstance(facility, mode), "ClassesCalendarFragment");
    }

    /** The list of the day on the given tab, which holds one class. */
    private RecyclerView dayList(int page) {
        ViewPager2 pager = calendar.getView().findViewById(R.id.calendar_viewpager);
        // The page index must be below the item count before setCurrentItem can select it.
        TestSupport.await(() -> pager.getAdapter().getItemCount() > page);
        // Passing false skips the smooth scroll, so the page becomes current at once.
        pager.setCurrentItem(page, false);
        // ViewPager2 adds each page's fragment to the calendar's child fragment manager, so the
        // page is looked up there.
        CalendarDayFragment day = TrainingHost.await(calendar.getChildFragmentManager(), "f" + pager.getAdapter().getItemId(page));
        // The expected row count of 1 matches the single seeded class on each day page used here.
        return TrainingHost.rows(day.getView(), R.id.calendar_day_list, 1);
    }

    /**
     * Taps the day's class, answers yes and waits until the server and the class's row both show
     * the new status (0 free, 1 booked, 2 full, 3 waiting).
     */
    private static void answerYes(RecyclerView list, int facility, String classId, int status, int color) {
        tapYes(list);
        // The color resource is resolved to an ARGB int so it can be compared with the CardView's
        // background color.
        int expected = ContextCompat.getColor(list.getContext(), color);
        // Both the server status and the row color are awaited, because the row redraws only after
        // the server answers. Checking only one could pass before the other has caught up.
        TestSupport.await(() -> serverStatus(facility, classId) == status
                && ((CardView) TrainingHost.rows(list, R.id.calendar_day_list, 1).findViewHolderForAdapterPosition(0).itemView)
                        .getCardBackgroundColor().getDefaultColor() == expected);
    }

    /** Taps the day's class and answers yes. */
    private static void tapYes(RecyclerView list) {
        TrainingHost.row(list, 0).performClick();
        // The confirmation dialog appears asynchronously after the tap, so the test waits until it
        // is showing before pressing its positive button.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** This member's status of the class on the server: 0 free, 1 booked, 2 full, 3 waiting. */
    private static int serverStatus(int facility, String classId) {
        return serverClass(facility, classId).get("status").getAsInt();
    }

    private static JsonObject serverClass(int facility, String classId) {
        // A linear scan of the facility's classes by id string. A missing id fails the test
        // instead of returning null.
        for (JsonElement c : TrainingHost.query("m=calendar&instalacao=" + facility).getAsJsonArray("classes")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(classId)) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError("no class " + classId);
    }

    @Test
    public void aFreeClassIsBookedAndCancelled() {
        openCalendar(1, 1);
        RecyclerView list = dayList(1);
        // Class 11 of facility 1 goes from free (0) to booked (1), and its card turns to the
        // booked color.
        answerYes(list, 1, "11", 1, R.color.class_booked);
        // The row now holds the booking, so the same tap offers the cancellation.
        answerYes(list, 1, "11", 0, R.color.class_available);
    }

    /** Another seed member's own request to the server, e.g. booking (1) or cancelling (0) a class. */
    private static void otherMember(String credentials, String params) throws IOException {
        // This is the same base URL property the app is pointed at in the tests.
        String base = System.getProperty("pt.fenbevio.grid.baseUrl") + "/app.php?";
        JsonObject login;
        // The login answer must be a JSON object with a "hash" field, which is then sent as the
        // session for the second request.
        try (InputStreamReader in = new InputStreamReader(new URL(base + credentials).openStream(), StandardCharsets.UTF_8)) {
            login = JsonParser.parseReader(in).getAsJsonObject();
        }
        // Only the server-side effect matters, so the response body is never read; closing the
        // stream ends the request.
        new URL(base + "hash=" + login.get("hash").getAsString() + "&" + params).openStream().close();
    }

    /** The shown text of the snackbar on the main screen, or null. */
    private String snackbarText() {
        // While no snackbar is shown, the decor view has no snackbar_text view and this returns
        // null.
        TextView text = controller.get().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void aRefusalAfterTheCalendarWasReopenedShowsOnTheOpenPage() throws Exception {
        openCalendar(1, 1);
        answerYes(dayList(1), 1, "11", 1, R.color.class_booked);
        // The class date from the server is added as dia, so each request names this exact session
        // of class 11.
        String day = "&id=11&dia=" + serverClass(1, "11").get("date").getAsString();
        // Going back removes the calendar. A new instance is shown after the booking is changed on
        // the server, so the reopened screen loads fresh data.
        controller.get().onBackPressed();
        TrainingHost.query("m=reserva&cancela=0" + day);
        calendar = TrainingHost.show(controller.get(), ClassesCalendarFragment.newInstance(1, 1), "ClassesCalendarFragment");
        // Today's page books too, then stays loaded off screen beside the next day's page.
        answerYes(dayList(0), 1, "10", 0, R.color.class_available);
        RecyclerView list = dayList(1);
        // Class 11 has two places: the two other members take them while this one sees it free.
        otherMember("auth=treinador@example.pt&pin=5678", "m=reserva&cancela=1" + day);
        otherMember("auth=socio@example.pt&pin=0000", "m=reserva&cancela=1" + day);
        // The row still shows the class as free, so the tap offers a booking, and the server
        // answers with a refusal.
        tapYes(list);
        TestSupport.await(() -> "The class is full".equals(snackbarText()));
        // No other page's snackbar replaces it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("The class is full", snackbarText());
        // Its time runs out, so the next snackbar found is the next one shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The server can't be reached: the call fails with no text from it.
        Method createApi = GridRemoteDataSource.class.getDeclaredMethod("createApi", String.class);
        createApi.setAccessible(true);
        Field api = GridRemoteDataSource.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(GridRemoteDataSource.getInstance(), createApi.invoke(null, "http://127.0.0.1:9"));
        tapYes(list);
        // With no message from the server, the app shows the generic schedule error from its
        // resources.
        String error = controller.get().getString(R.string.class_schedule_error);
        TestSupport.await(() -> error.equals(snackbarText()));
    }

    @Test
    public void aFullClassWaitingListIsJoinedAndLeft() {
        openCalendar(2, 1);
        RecyclerView list = dayList(0);
        // Class 12 of facility 2 is full: the first yes joins the waiting list (3), and the second
        // leaves it, back to full (2).
        answerYes(list, 2, "12", 3, R.color.class_in_wait_list);
        answerYes(list, 2, "12", 2, R.color.class_not_available);
    }

    @Test
    public void offlineATapAsksNothingAndSendsNothing() {
        openCalendar(1, 1);
        View row = TrainingHost.row(dayList(1), 0);
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection before the tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The check passes if no dialog was ever made or the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Class 11 is still free (0) on the server.
        assertEquals(0, serverStatus(1, "11"));
    }

    @Test
    public void theCurrentCalendarOffersThePreviousWeekWhichOpensOnItsLastDay() {
        openCalendar(0, 1);
        // The menu is inflated into a RoboMenu so the items' visibility can be read without a real
        // toolbar.
        Menu menu = new RoboMenu(controller.get());
        new MenuInflater(controller.get()).inflate(R.menu.classes_calendar_menu, menu);
        // Item visibility is only set in onPrepareOptionsMenu, so the test calls it directly on
        // the inflated menu.
        calendar.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.show_classes_calendar_previous).isVisible());
        assertFalse(menu.findItem(R.id.show_classes_calendar_current).isVisible());

        calendar.onOptionsItemSelected(new RoboMenuItem(R.id.show_classes_calendar_previous));
        // Choosing the previous week shows a new calendar fragment under its own ".previous" tag,
        // and the field is moved to it.
        calendar = TrainingHost.await(controller.get().getSupportFragmentManager(), "ClassesCalendarFragment.previous");
        // All facilities: classes six and three days ago.
        ViewPager2 pager = calendar.getView().findViewById(R.id.calendar_viewpager);
        TestSupport.await(() -> pager.getAdapter().getItemCount() == 2);
        // The pager opens on index 1, the later of the two days.
        assertEquals(1, pager.getCurrentItem());
    }
}
