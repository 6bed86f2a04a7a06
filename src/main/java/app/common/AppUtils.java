/*
 * Holds shared constants and helpers: calendar weekday labels, a fixed option list and
 * case-insensitive file extension checks.
 */
package app.common;

import java.util.Arrays;
import java.util.List;

import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;

public class AppUtils {

    // Short weekday labels, Sunday first, as the calendar counts the days of the week
    public static final ArrayWeekDayFormatter WEEKDAYS = new ArrayWeekDayFormatter(new CharSequence[]{"Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sab"});

    public static class ChoiceOptions {
        public static final List<String> VOWELS = Arrays.asList("A", "E", "O");
    }

    public static class FileTypes {
        public static boolean isImageExtension(String extension) {
            // Case is ignored, so "JPG" passes but "jpeg" does not; a null extension gives false.
            return "jpg".equalsIgnoreCase(extension) || "png".equalsIgnoreCase(extension);
        }
        public static boolean isPdfExtension(String extension) {
            return "pdf".equalsIgnoreCase(extension);
        }
    }
}
