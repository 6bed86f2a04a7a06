/*
 * Binary operator that combines two partial Collection results. It hands both to a static
 * Collectors helper and returns that helper's result.
 */
package java9.util.stream;

import java.util.Collection;

import java9.util.function.BiFunction;
import java9.util.function.BinaryOperator;
import java9.util.function.Function;

public final class CollectionMerger implements BinaryOperator {
    @Override
    public BiFunction andThen(final Function after) {
        return helpers.BinaryOperatorHelper.andThen(this, after);
    }

    @Override
    public final Object apply(final Object left, final Object right) {
        // An argument that is not a Collection fails the cast before the helper is called.
        return Collectors.f0((Collection) left, (Collection) right);
    }
}
