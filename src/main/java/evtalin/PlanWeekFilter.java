package evtalin;

import functional.PredicateHelper;

import java.util.List;

import java9.util.function.Predicate;

import pt.fenbevio.grid.data.model.PlanWeek;

/**
 * Keeps the PlanWeeks for which isNewWeek holds, meaning they are absent from the given list. When
 * the list is the same one being streamed, nothing passes.
 */
public final class PlanWeekFilter implements Predicate {
    public final List weeks;

    public PlanWeekFilter(List list) {
        this.weeks = list;
    }

    @Override // java9.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return PredicateHelper.and(this, predicate);
    }

    @Override // java9.util.function.Predicate
    public Predicate negate() {
        return PredicateHelper.negate(this);
    }

    @Override // java9.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateHelper.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return GridRepository.isNewWeek(this.weeks, (PlanWeek) obj);
    }
}
