/*
 * Binary operator that combines two partial results held as Object arrays. It passes both arrays
 * and the stored combiner to a static Collectors helper and returns what that helper gives back.
 */
package java9.util.stream;

import java9.util.function.BiFunction;
import java9.util.function.BinaryOperator;
import java9.util.function.Function;

public final class ArrayMerger implements BinaryOperator {
    public final BinaryOperator combiner;

    public ArrayMerger(final BinaryOperator combiner) {
        this.combiner = combiner;
    }

    @Override
    public BiFunction andThen(Function after) {
        return helpers.BinaryOperatorHelper.andThen(this, after);
    }

    @Override
    public final Object apply(final Object left, final Object right) {
        // Either argument that is not an Object array fails the cast before the helper runs.
        return Collectors.m(combiner, (Object[]) left, (Object[]) right);
    }
}
