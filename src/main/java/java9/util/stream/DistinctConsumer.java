/*
 * Consumer that forwards each element, together with a stored AtomicBoolean and ConcurrentMap, to
 * a static helper in DistinctOps$1.
 */
package java9.util.stream;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import java9.util.function.Consumer;

public final class DistinctConsumer implements Consumer {
    /**
     * Both fields hold the references the caller passed in, so consumers built from the same pair
     * share that state.
     */
    public final AtomicBoolean seen;
    public final ConcurrentMap map;

    public DistinctConsumer(final AtomicBoolean seen, final ConcurrentMap map) {
        this.seen = seen;
        this.map = map;
    }

    @Override
    public Consumer andThen(final Consumer after) {
        return helpers.ConsumerHelper.andThen(this, after);
    }

    @Override
    public final void accept(final Object t) {
        DistinctOps$1.f(seen, map, t);
    }
}
