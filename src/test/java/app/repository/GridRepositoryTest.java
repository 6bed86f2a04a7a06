/*
 * Robolectric tests of GridRepository against the test server, logged in as a seed member before
 * each test. Callback calls are observed through AtomicReferences or small collector classes, then
 * polled with TestSupport.await until something arrives; calls returning a single value are read
 * with blockingGet. The tests cover login success and its two error kinds, notifications, chat,
 * booking a class and its waiting list, and a week plan whose days must come back sorted.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import api.ApiError;
import app.callback.AuthCallback;
import app.callback.BookingCallback;
import app.callback.WaitingListCallback;
import app.callback.WeekplanCallback;
import app.common.DataWrapper;
import app.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.Classes;
import pt.fenbevio.grid.data.model.Notification;
import pt.fenbevio.grid.data.model.PlanDay;
import pt.fenbevio.grid.data.model.ResponseAuth;
import pt.fenbevio.grid.data.model.Weekplan;
import pt.fenbevio.grid.data.model.messages.Conversation;

@RunWith(RobolectricTestRunner.class)
public class GridRepositoryTest {

    private GridRepository repository;

    @Before
    public void setUp() {
        // Order matters: the server is up before the login, and the repository is taken after it.
        TestSupport.server();
        TestSupport.login("aluno@example.pt", "1234");
        repository = GridRepository.getInstance();
    }

    /** Collects what an AuthCallback hears: the answer or the error. */
    private static class Auth implements AuthCallback {
        /**
         * Null means no answer yet; an AtomicReference makes a value set on a callback thread
         * visible to the polling test thread.
         */
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onAuthSuccess(ResponseAuth response) {
            result.set(response);
        }

        @Override
        public void onError(ApiError error) {
            result.set(error);
        }

        Object await() {
            TestSupport.await(() -> result.get() != null);
            return result.get();
        }
    }

    /**
     * Same null-means-pending rule as Auth, for callbacks that deliver a DataWrapper.
     */
    private static <T> DataWrapper<T> await(AtomicReference<DataWrapper<T>> result) {
        TestSupport.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void logInAnswersAHash() {
        Auth auth = new Auth();
        repository.login("aluno@example.pt", "1234", auth);

        ResponseAuth response = (ResponseAuth) auth.await();
        assertEquals("OK", response.getStatus());
        assertFalse(response.getHash().isEmpty());
    }

    @Test
    public void logInErrors() {
        // A wrong password is an invalid-credentials error, not a session timeout: no redirect.
        Auth wrong = new Auth();
        repository.login("aluno@example.pt", "9999", wrong);
        // A wrong password must come back flagged as unauthorized.
        assertTrue(((ApiError) wrong.await()).isUnauthorized());
        // Running the main looper's queue first lets any queued redirect start, so the null check
        // below really shows there was none.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // No server: a network error, not an invalid-credentials one.
        String baseUrl = System.getProperty("pt.fenbevio.grid.baseUrl");
        // A local port with no server listening makes the connection itself fail.
        System.setProperty("pt.fenbevio.grid.baseUrl", "http://127.0.0.1:9");
        try {
            // Singletons are reset before getInstance so the login below goes through the changed
            // base URL.
            TestSupport.resetSingletons();
            Auth offline = new Auth();
            GridRepository.getInstance().login("aluno@example.pt", "1234", offline);
            assertFalse(((ApiError) offline.await()).isUnauthorized());
        } finally {
            // Restored in finally, even when an assert fails, so later tests still reach the
            // server.
            System.setProperty("pt.fenbevio.grid.baseUrl", baseUrl);
        }
    }

    @Test
    public void deleteAndReadNotifications() {
        AtomicReference<DataWrapper<BaseResponse>> deleted = new AtomicReference<>();
        repository.deleteNotification("2", deleted::set);
        assertTrue(await(deleted).isSuccessful());
        AtomicReference<DataWrapper<BaseResponse>> read = new AtomicReference<>();
        repository.readNotification("3", read::set);
        assertTrue(await(read).isSuccessful());

        AtomicReference<DataWrapper<List<Notification>>> list = new AtomicReference<>();
        repository.getNotifications(list::set);
        List<Notification> notifications = await(list).getData();
        // After deleting id 2 and reading id 3, the seed list leaves ids 1 and 3 in that order,
        // the second now marked read.
        assertEquals(2, notifications.size());
        assertEquals("1", notifications.get(0).getId());
        assertEquals("3", notifications.get(1).getId());
        assertTrue(notifications.get(1).isRead());
    }

    @Test
    public void sendChatMessageAndReadTheThread() {
        // blockingGet waits on the test thread; the last element is the newest message.
        List<Conversation> sent = repository.sendChatMessage(1, "Até amanhã").blockingGet();
        assertEquals("Até amanhã", sent.get(sent.size() - 1).getMessage());

        List<Conversation> thread = repository.getConversations(1).blockingGet();
        // The sent call already answers the whole thread, so a fresh read has the same size and
        // ends with the same message.
        assertEquals(sent.size(), thread.size());
        assertEquals("Até amanhã", thread.get(thread.size() - 1).getMessage());
    }

    /** Collects the class and waiting list status results. */
    private static class Booking implements BookingCallback, WaitingListCallback {
        /**
         * Records "id=value" for each update and the server's message for each error, in arrival
         * order.
         */
        final List<String> results = new ArrayList<>();

        @Override
        public void onBookingUpdated(int id, int value) {
            results.add(id + "=" + value);
        }

        @Override
        public void onBookingError(ApiError error, String message) {
            results.add(message);
        }

        @Override
        public void onWaitingListUpdated(int id, int value) {
            // Waiting-list updates use the booking format, so one list shows both kinds of result.
            onBookingUpdated(id, value);
        }

        @Override
        public void onWaitingListError(ApiError error, String message) {
            onBookingError(error, message);
        }
    }

    @Test
    public void bookAClassAndSeeItsStatus() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Locale.US keeps the formatted digits in the plain form the server's dates use.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
        Booking booking = new Booking();
        repository.updateClassStatus(11, day, 1, booking);
        // Waiting on the count of results, not on a flag, lets later calls on the same collector
        // be awaited the same way.
        TestSupport.await(() -> booking.results.size() == 1);
        assertEquals("11=1", booking.results.get(0));

        LinkedHashMap<Integer, ArrayList<Classes>> calendar = repository.getClassCalendar(1).blockingGet();
        Classes booked = null;
        // Searches every day of the calendar for class 11 on the booked date; if it is missing,
        // booked stays null and the status check fails.
        for (ArrayList<Classes> classes : calendar.values()) {
            for (Classes aClass : classes) {
                if (aClass.getId() == 11 && day.equals(aClass.getDate())) {
                    booked = aClass;
                }
            }
        }
        assertEquals(1, booked.getStatus());

        // A full class is refused with the server's reason; each result reaches its own call's callback alone.
        Booking full = new Booking();
        // Trace: class 12 refuses this booking, so full gets "The class is full"; then booking
        // gets "12=3" from the waiting list and full gets "12=2", each awaited before the next
        // call so the order is fixed.
        repository.updateClassStatus(12, day, 1, full);
        TestSupport.await(() -> full.results.size() == 1);
        repository.updateWaitingListStatus(12, day, 3, booking);
        TestSupport.await(() -> booking.results.size() == 2);
        repository.updateWaitingListStatus(12, day, 2, full);
        TestSupport.await(() -> full.results.size() == 2);
        assertEquals(Arrays.asList("11=1", "12=3"), booking.results);
        assertEquals(Arrays.asList("The class is full", "12=2"), full.results);
    }

    @Test
    public void loadAWeekPlan() {
        AtomicReference<Weekplan> loaded = new AtomicReference<>();
        // The plan only arrives through this listener, so it is registered before getWeekplan; any
        // error fails the test at once.
        repository.setWeekplanListener(1, new WeekplanCallback() {
            @Override
            public void onSuccess(Weekplan weekplan) {
                loaded.set(weekplan);
            }

            @Override
            public void onError(ApiError error) {
                throw new AssertionError(error);
            }
        });
        repository.getWeekplan(DateUtil.currentWeekStart(), "2");
        TestSupport.await(() -> loaded.get() != null);

        List<PlanDay> days = loaded.get().getDias();
        assertTrue(days.size() > 1);
        for (int i = 1; i < days.size(); i++) {
            // Strictly increasing day values: sorted, with no day repeated.
            assertTrue(days.get(i - 1).getDia().compareTo(days.get(i).getDia()) < 0);
        }
        // The plan's start date equals its first day parsed.
        assertEquals(DateUtil.parseDate(days.get(0).getDia()), loaded.get().getFkInicio());
    }
}
