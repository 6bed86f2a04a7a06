/*
 * Calendar decorator that dots one fixed day.
 */
package decorator;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

/**
 * Puts a coloured dot under a day that has entries.
 */
public class EntryDecorator implements DayViewDecorator {

    private final CalendarDay date;
    protected final int color;

    public EntryDecorator(CalendarDay date, int color) {
        this.date = date;
        this.color = color;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Only the exact day passed to the constructor matches, by equals.
        return date.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Radius 5, in the decorator's colour.
        view.addSpan(new DotSpan(5, color));
    }
}
