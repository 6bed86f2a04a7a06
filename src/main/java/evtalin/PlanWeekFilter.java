/*
 * Predicate that passes a PlanWeek not contained, by equals, in the given list; savePlanWeeks
 * deletes the stored weeks it passes.
 */
package evtalin;

import java.util.List;

import java9.util.function.Predicate;

import pt.fenbevio.grid.data.model.PlanWeek;

public final class PlanWeekFilter implements Predicate {
    public final List weeks;

    public PlanWeekFilter(List list) {
        this.weeks = list;
    }

    @Override
    public final boolean test(Object obj) {
        return GridRepository.isNewWeek(this.weeks, (PlanWeek) obj);
    }
}
