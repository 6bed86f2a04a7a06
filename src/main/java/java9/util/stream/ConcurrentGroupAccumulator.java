/*
 * Accumulator for grouping into a concurrent map. Each call hands the stored key function, map
 * supplier and accumulator, with the ConcurrentMap container and the element, to a static
 * Collectors helper. The three fields are final and set only in the constructor, so the instance
 * keeps no per-call state of its own.
 */
package java9.util.stream;

import helpers.BiConsumerHelper;

import java.util.concurrent.ConcurrentMap;

import java9.util.function.BiConsumer;
import java9.util.function.Function;
import java9.util.function.Supplier;

public final class ConcurrentGroupAccumulator implements BiConsumer {
    public final Function keyFunction;
    public final Supplier mapSupplier;
    public final BiConsumer accumulator;

    public ConcurrentGroupAccumulator(final Function keyFunction,
                                      final Supplier mapSupplier,
                                      final BiConsumer accumulator) {
        this.keyFunction = keyFunction;
        this.mapSupplier = mapSupplier;
        this.accumulator = accumulator;
    }

    @Override
    public BiConsumer andThen(final BiConsumer after) {
        return BiConsumerHelper.andThen(this, after);
    }

    @Override
    public final void accept(final Object left, final Object right) {
        // The container must be a ConcurrentMap, or the cast throws ClassCastException before any
        // work is done.
        Collectors.w(keyFunction, mapSupplier, accumulator, (ConcurrentMap) left, right);
    }
}
