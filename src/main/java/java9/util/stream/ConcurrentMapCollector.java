/*
 * Accumulator for collecting into a concurrent map. Each call hands the stored key function, map
 * supplier and accumulator, with the ConcurrentMap container and the element, to a static
 * Collectors helper. The fields are final and assigned only in the constructor, so repeated calls
 * all see the same three functions.
 */
package java9.util.stream;

import helpers.BiConsumerHelper;

import java.util.concurrent.ConcurrentMap;

import java9.util.function.BiConsumer;
import java9.util.function.Function;
import java9.util.function.Supplier;

public final class ConcurrentMapCollector implements BiConsumer {
    public final Function keyFunction;
    public final Supplier mapSupplier;
    public final BiConsumer accumulator;

    public ConcurrentMapCollector(final Function keyFunction,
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
        // A container of any type other than ConcurrentMap fails this cast before the helper runs.
        Collectors.r0(keyFunction, mapSupplier, accumulator, (ConcurrentMap) left, right);
    }
}
