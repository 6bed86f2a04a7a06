/*
 * Binary operator that combines two partial Set results by passing them to a static Collectors
 * helper.
 */
package java9.util.stream;

import java.util.Set;

import java9.util.function.BiFunction;
import java9.util.function.BinaryOperator;
import java9.util.function.Function;

public final class SetMerger implements BinaryOperator {
    @Override
    public BiFunction andThen(final Function after) {
        return helpers.BinaryOperatorHelper.andThen(this, after);
    }

    @Override
    public final Object apply(final Object left, final Object right) {
        // Both arguments must be Sets, or the cast fails before the helper is called.
        return Collectors.J((Set) left, (Set) right);
    }
}
