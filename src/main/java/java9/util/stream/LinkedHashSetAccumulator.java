/*
 * Accumulator that adds each element to a LinkedHashSet container, which keeps first-insertion
 * order.
 */
package java9.util.stream;

import helpers.BiConsumerHelper;

import java.util.LinkedHashSet;

import java9.util.function.BiConsumer;

public final class LinkedHashSetAccumulator implements BiConsumer {
    @Override
    public BiConsumer andThen(final BiConsumer after) {
        return BiConsumerHelper.andThen(this, after);
    }

    /**
     * A repeated element leaves the set unchanged, because add returns false and that result is
     * ignored.
     */
    @Override
    public final void accept(final Object left, final Object right) {
        ((LinkedHashSet) left).add(right);
    }
}
