/*
 * Combiner that joins two int nodes into a new Nodes.ConcNode.OfInt built from left then right.
 */
package java9.util.stream;

import java9.util.function.BiFunction;
import java9.util.function.BinaryOperator;
import java9.util.function.Function;

public final class IntNodeConcatenator implements BinaryOperator {
    @Override
    public BiFunction andThen(final Function after) {
        return helpers.BinaryOperatorHelper.andThen(this, after);
    }

    @Override
    public final Object apply(final Object left, final Object right) {
        // Each call allocates a fresh node. Both arguments must be Node.OfInt, or the cast throws.
        return new Nodes.ConcNode.OfInt((Node.OfInt) left, (Node.OfInt) right);
    }
}
