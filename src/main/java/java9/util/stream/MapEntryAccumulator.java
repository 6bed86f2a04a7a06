/*
 * Accumulator for building a Map from elements. It passes the stored key mapper, value mapper, the
 * Map container and the element to a static Collectors helper.
 */
package java9.util.stream;

import helpers.BiConsumerHelper;

import java.util.Map;

import java9.util.function.BiConsumer;
import java9.util.function.Function;

public final class MapEntryAccumulator implements BiConsumer {
    public final Function keyMapper;
    public final Function valueMapper;

    public MapEntryAccumulator(Function keyMapper, Function valueMapper) {
        this.keyMapper = keyMapper;
        this.valueMapper = valueMapper;
    }

    @Override
    public BiConsumer andThen(final BiConsumer after) {
        return BiConsumerHelper.andThen(this, after);
    }

    @Override
    public final void accept(final Object left, final Object right) {
        // The container must be a Map or the cast throws. The element itself is passed on uncast.
        Collectors.h(keyMapper, valueMapper, (Map) left, right);
    }
}
