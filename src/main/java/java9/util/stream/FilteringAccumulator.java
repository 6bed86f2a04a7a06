/*
 * Accumulator that pairs a predicate with another accumulator. On each call it hands both, plus
 * the container and the element, to a static Collectors helper.
 */
package java9.util.stream;

import helpers.BiConsumerHelper;

import java9.util.function.BiConsumer;
import java9.util.function.Predicate;

public final class FilteringAccumulator implements BiConsumer {
    public final Predicate predicate;
    public final BiConsumer consumer;

    public FilteringAccumulator(Predicate predicate, BiConsumer consumer) {
        this.predicate = predicate;
        this.consumer = consumer;
    }

    @Override
    public BiConsumer andThen(final BiConsumer after) {
        return BiConsumerHelper.andThen(this, after);
    }

    @Override
    public final void accept(final Object left, final Object right) {
        // Neither argument is cast here, so no type check happens before the helper receives them.
        Collectors.T(predicate, consumer, left, right);
    }
}
