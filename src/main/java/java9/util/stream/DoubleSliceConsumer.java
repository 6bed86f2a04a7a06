/*
 * DoubleConsumer with no fields that forwards each double to a static helper on
 * SliceSpliterator.OfDouble.
 */
package java9.util.stream;

import helpers.DoubleConsumerHelper;

import java9.util.function.DoubleConsumer;

public final class DoubleSliceConsumer implements DoubleConsumer {
    @Override
    public final void accept(double t) {
        // With no instance state, one object can be reused for any number of values.
        StreamSpliterators.SliceSpliterator.OfDouble.a(t);
    }

    @Override
    public DoubleConsumer andThen(final DoubleConsumer after) {
        return DoubleConsumerHelper.andThen(this, after);
    }
}
