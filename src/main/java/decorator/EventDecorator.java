/*
 * Calendar decorator that draws a row of coloured dots under each given day. The calendar asks
 * shouldDecorate for each day and gives a matching day a DotsSpan, which draws one circle per
 * colour. Every matching day gets the same colours.
 */
package decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Puts one dot per event, in the event's colour, under each of the given days.
 */
public class EventDecorator implements DayViewDecorator {

    private final HashSet<CalendarDay> dates;
    private final int[] colors;

    public EventDecorator(Collection<CalendarDay> dates, int[] colors) {
        // A copy into a HashSet makes the lookup fast, and later changes to the caller's
        // collection don't reach it.
        this.dates = new HashSet<>(dates);
        this.colors = colors;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotsSpan(colors));
    }

    /** A row of dots centred below the day's number. */
    private static class DotsSpan implements LineBackgroundSpan {
        private static final float RADIUS = 5f;
        private final int[] colors;

        DotsSpan(int[] colors) {
            this.colors = colors;
        }

        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                                   int bottom, CharSequence text, int start, int end, int lineNumber) {
            int oldColor = paint.getColor();
            // Starts left of centre so the row is centred: with 3 colours and centre c, x starts
            // at c − 2·5·1.5 = c − 15, giving dots at c − 15, c and c + 15.
            float x = (left + right) / 2f - (colors.length - 1) * RADIUS * 1.5f;
            for (int color : colors) {
                paint.setColor(color);
                // The circle's centre sits one radius below the line, so the dot hangs just under
                // the text.
                canvas.drawCircle(x, bottom + RADIUS, RADIUS, paint);
                x += RADIUS * 3;
            }
            // The paint is shared with the text drawing, so its colour is put back.
            paint.setColor(oldColor);
        }
    }
}
