package app.util;

import static org.junit.Assert.assertEquals;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /** The calendars mark a server day on the same day: CalendarDay months are zero-based. */
    @Test
    public void serverDayMapsToTheSameCalendarDayAndBack() {
        CalendarDay day = DateUtil.parseDateParts("2024-03-15");

        // The server's March 15 is month 2 in CalendarDay.
        assertEquals(CalendarDay.from(2024, 2, 15), day);
        assertEquals("2024-03-15", DateUtil.formatDateParts(day));
    }

    /** Weekday names shorter than three letters (Japanese has one) are kept whole. */
    @Test
    public void shortWeekdayNamesAreKeptWhole() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.JAPANESE);
        try {
            // Timestamp 0 falls on some weekday, and its short Japanese name is one character.
            assertEquals(1, DateUtil.formatWeekdayShort(0).length());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
