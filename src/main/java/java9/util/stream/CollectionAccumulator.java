/*
 * Accumulator that adds each element to a Collection container, using the collection's own add.
 */
package java9.util.stream;

import helpers.BiConsumerHelper;

import java.util.Collection;

import java9.util.function.BiConsumer;

public final class CollectionAccumulator implements BiConsumer {
    @Override
    public BiConsumer andThen(final BiConsumer after) {
        return BiConsumerHelper.andThen(this, after);
    }

    /**
     * The boolean from add is ignored, so a Set container drops a duplicate without any signal.
     */
    @Override
    public final void accept(final Object left, final Object right) {
        ((Collection) left).add(right);
    }
}
