package app.calendar;

import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import decorator.EntryDecorator;

/**
 * Marks one day by drawing its number bold in the given colour, where EntryDecorator puts a dot.
 */
public class MarkedDateDecorator extends EntryDecorator {

    public MarkedDateDecorator(CalendarDay date, int color) {
        super(date, color);
    }

    /**
     * Draws no dot. Both spans go on the day's number, and color is the one given to the
     * constructor.
     */
    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }
}
