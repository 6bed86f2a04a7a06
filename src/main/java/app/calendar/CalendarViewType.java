package app.calendar;

/**
 * The two ways the school calendar shows its events.
 */
public enum CalendarViewType {
    /**
     * The view type the view model starts with.
     */
    MONTH_VIEW,
    WEEK_VIEW
}
