/*
 * Converts between date strings in several fixed patterns, epoch milliseconds, Calendar and
 * CalendarDay values, and builds day, week and month ranges from them. Parse helpers log failures
 * and return 0 or null instead of throwing, so callers must treat 0 as "no date". Each method
 * builds its own SimpleDateFormat, so no formatter state is shared between calls. Week logic rests
 * on startOfWeek, which isInCurrentWeek and currentWeekStart both use.
 */
package app.util;

import android.text.TextUtils;
import android.util.Pair;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import app.logging.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    /**
     * A fixed locale for the patterns that use it, so that parsing does not depend on the device's
     * locale settings.
     */
    public static final Locale LOCALE_PT = new Locale("pt", "PT");

    /**
     * A null part becomes empty and the outer trim removes the leftover space. A date given
     * without a time cannot match the "HH:mm" pattern, so it is logged and gives 0.
     */
    public static long parseDateTimeJoined(String date, String time) {
        String joined = String.format("%s %s", date != null ? date.trim() : "", time != null ? time.trim() : "");
        return parseDateTime(joined.trim());
    }

    /**
     * Returns 0 for empty input and for any string that fails to parse.
     */
    public static long parseDateTime(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0L;
        }
        long r = 0L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            r = parseWith(format, s.trim());
        } catch (ParseException | IllegalArgumentException e) {
            Logger.tag("DateUtil").error(e, "parseDateTime: ");
        }
        return r;
    }

    public static long parseDateTimeSeconds(String s) {
        long r = 0L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LOCALE_PT);
        try {
            r = parseWith(format, s.trim());
        } catch (ParseException | IllegalArgumentException e) {
            Logger.tag("DateUtil").error(e, "parseDateTime: ");
        }
        return r;
    }

    /**
     * Empty input is turned into an IllegalArgumentException, and every caller catches it together
     * with ParseException. Because TextUtils.isEmpty also accepts null, an untrimmed null reaching
     * this method takes that path rather than failing inside parse.
     */
    private static long parseWith(SimpleDateFormat format, String date) throws ParseException {
        if (TextUtils.isEmpty(date)) {
            throw new IllegalArgumentException("invalid date string");
        }
        return format.parse(date).getTime();
    }

    /**
     * Reads the 'T'-separated form and writes it back with a space in the device locale. On
     * failure n stays 0, so the result is the epoch formatted in the local time zone, not an empty
     * string.
     */
    public static String formatKindaIso(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LOCALE_PT);

        long n = 0;
        try {
            n = parseWith(format, s);
        } catch (ParseException | IllegalArgumentException e) {
            Logger.tag("DateUtil").error(e, "parseKindaIso: ");
        }

        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return out.format(new Date(n));
    }

    public static long parseKindaIso(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LOCALE_PT);

        long r = 0;
        try {
            r = parseWith(format, s);
        } catch (ParseException | IllegalArgumentException e) {
            Logger.tag("DateUtil").error(e, "parseKindaIso: ");
        }

        return r;
    }

    /**
     * Returns null on a parse failure.
     */
    private static Calendar parseCalendar(String format, String s) {
        Calendar cal = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        try {
            cal.setTime(df.parse(s.trim()));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return cal;
    }

    public static CalendarDay parseDateParts(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        // Only the date part is parsed, so the Calendar's time fields end up at midnight.
        Calendar cal = parseCalendar("yyyy-MM-dd", s);
        if (cal == null) {
            return null;
        }
        // Calendar months and CalendarDay months are both zero-based.
        return CalendarDay.from(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }

    public static Date toDate(CalendarDay parts) {
        return toCalendar(parts).getTime();
    }

    /**
     * Only year, month and day are set, so the time of day stays at the current time.
     */
    public static Calendar toCalendar(CalendarDay parts) {
        Calendar cal = Calendar.getInstance();
        cal.set(parts.getYear(), parts.getMonth(), parts.getDay());
        return cal;
    }

    public static String formatDatePt(String s) {
        Calendar cal = parseCalendar("yyyy-MM-dd", s);
        if (cal == null) {
            return "";
        }
        // Uses the long date style of the Portuguese locale, which spells out the month name.
        return DateFormat.getDateInstance(DateFormat.LONG, new Locale("pt", "PT")).format(cal.getTime());
    }

    public static String formatWeekdayDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("E (d MMM)", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String formatIsoDate(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is boxed
        // and passed directly.
        return format.format(dateTime);
    }

    public static String formatDateParts(CalendarDay dp) {
        return formatCalendar(toCalendar(dp));
    }

    public static String formatCalendar(Calendar cal) {
        return formatDate(cal.getTime());
    }

    public static String formatDate(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
    }

    public static String formatDateTime(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(dateTime));
    }

    public static String formatShortDate(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("d MMM", Locale.getDefault());
        return format.format(new Date(dateTime));
    }

    /**
     * An empty or unparsable string gives 0, so the result is the epoch's day and month.
     */
    public static String shortDateFromString(String dateString) {
        return formatShortDate(parseDate(dateString));
    }

    public static String formatWeekdayShort(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("EE", Locale.getDefault());
        String weekdayName = format.format(new Date(dateTime));
        // Keeps at most the first three characters; some locales' names are shorter.
        return weekdayName.substring(0, Math.min(3, weekdayName.length()));
    }

    public static String weekdayShortFromString(String dateString) {
        return formatWeekdayShort(parseDate(dateString));
    }

    public static Pair<Long, Long> weekRangeOf(String dateString) {
        // Parsing yields local midnight of the given date, so the week runs from that midnight to
        // the same time seven days later. An unparsable string gives 0 and so a range that starts
        // at the epoch.
        long dateTime = parseDate(dateString);

        Calendar cal = startOfToday();
        // setTime replaces every field set by startOfToday, so the time of day here comes from the
        // parsed value.
        cal.setTime(new Date(dateTime));
        long start = cal.getTimeInMillis();
        cal.add(Calendar.DATE, 7);
        long end = cal.getTimeInMillis();
        return new Pair<>(start, end);
    }

    private static Calendar startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        return cal;
    }

    /**
     * Here month is 1-based and converted to Calendar's 0-based month, so 3 becomes 2, which is
     * March. Only year, month and day are set, so the time of day stays at the current time.
     */
    public static Date firstDayOfMonthOf(int year, int month) {
        Calendar cal = Calendar.getInstance();

        cal.set(year, month - 1, 1);
        return cal.getTime();
    }

    public static Date firstDayOfMonth(CalendarDay parts) {
        Calendar cal = Calendar.getInstance();

        cal.set(parts.getYear(), parts.getMonth(), parts.getDay());
        // The actual minimum of DAY_OF_MONTH is 1, so this moves to the first of the month given
        // by parts.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    public static String currentWeekStart() {
        Calendar r = startOfWeek();
        return formatIsoDate(r.getTimeInMillis());
    }

    /**
     * When the locale's first day of the week is Sunday or Monday, the result is the Sunday on or
     * before today. For example, on a Wednesday (4) in a Monday-first locale, the loop stops on
     * Monday (2) and the following step moves back to Sunday. In a Sunday-first locale, the loop
     * itself reaches Sunday (1).
     */
    private static Calendar startOfWeek() {
        Calendar cal = startOfToday();
        // The week start is 00:00:01 rather than midnight, which is why isInCurrentWeek shifts its
        // input by 30 minutes.
        cal.set(Calendar.SECOND, 1);

        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return cal;
        }

        while (cal.get(Calendar.DAY_OF_WEEK) > cal.getFirstDayOfWeek()) {
            cal.add(Calendar.DATE, -1); // Substract 1 day until primary day
        }

        if(cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && cal.getFirstDayOfWeek() != Calendar.SUNDAY) {
            cal.add(Calendar.DATE, -1); // removendo o dia extra de domingo
        }

        return cal;
    }

    /**
     * Maps Calendar's numbering, Sunday 1 through Saturday 7, to Monday 1 through Sunday 7:
     * Wednesday (4) gives 3 and Sunday (1) gives 7. Empty input or a parse failure gives 0.
     */
    public static int weekdayNumber(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return 0;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        int r = 0;
        try {
            Date date = format.parse(dateString);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            r = c.get(Calendar.DAY_OF_WEEK);
            r = r == Calendar.SUNDAY ? 7 : r - 1;
        } catch (ParseException | IllegalArgumentException e) {
            Logger.tag("DateUtil").error(e, "parseDateTime: ");
        }

        return r;
    }

    public static Date lastDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();

        cal.setTime(date);
        // The actual maximum follows the month and year, for example 29 for February in a leap
        // year.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    /**
     * Runs from tomorrow's midnight to the midnight eight days from today, so today is left out.
     */
    public static Pair<Long, Long> nextWeekRange() {
        Calendar cal = startOfToday();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_MONTH, 7);
        long end = cal.getTimeInMillis();
        return new Pair<>(start, end);
    }

    public static Pair<Long, Long> todayAndTomorrowRange() {
        Calendar cal = startOfToday();
        long today = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        long tomorrow = cal.getTimeInMillis();
        return new Pair<>(today, tomorrow);
    }

    public static boolean isInCurrentWeek(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return false;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            long inputTime = format.parse(dateString).getTime();
            // The parsed date is at midnight, but the week starts at 00:00:01. Adding 30 minutes
            // keeps that week's Sunday inside the range. The next Sunday lands after end, so it
            // stays outside.
            inputTime += 30 * 60 * 1000L;
            Calendar cal = startOfWeek();

            long time = cal.getTime().getTime();
            cal.add(Calendar.DAY_OF_MONTH, 7);
            long end = cal.getTime().getTime();

            return inputTime >= time && inputTime < end;
        } catch (ParseException e) {
            Logger.tag("DateUtil").error(e, "isToday: ");
        }
        return false;
    }


    /**
     * Only era, year and day of year are compared, so the times of day do not matter. A null cal
     * throws IllegalArgumentException from isSameDay.
     */
    public static boolean isSameDayAsString(Calendar cal, String date) {
        Calendar dateCal = parseCalendar("yyyy-MM-dd", date);
        if (dateCal == null) {
            return false;
        }
        return isSameDay(cal, dateCal);
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date d = format.parse(s);

            return isDateToday(d);
        } catch (ParseException e) {
            Logger.tag("DateUtil").error(e, "isToday: ");
        }
        return false;
    }

    private static boolean isDateToday(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return isSameDay(cal, Calendar.getInstance());
    }

    public static String nowIsoString() {
        Date time = Calendar.getInstance().getTime();
        // The Z pattern writes the zone offset without a colon, such as +0100.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LOCALE_PT);

        return sdf.format(time);
    }

    /**
     * Returns 0 for empty input and for any string that cannot be parsed. Several formatters and
     * range helpers above pass that 0 straight on as a time.
     */
    public static long parseDate(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long r = 0;
        try {
            r = parseWith(format, s.trim());
        } catch (ParseException | IllegalArgumentException e) {
            Logger.tag("DateUtil").error(e, "parseDateTime: ");
        }
        return r;
    }

}
