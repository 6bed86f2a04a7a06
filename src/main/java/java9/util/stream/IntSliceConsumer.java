/*
 * IntConsumer with no fields that forwards each int to a static helper on SliceSpliterator.OfInt.
 */
package java9.util.stream;

import helpers.IntConsumerHelper;

import java9.util.function.IntConsumer;

public final class IntSliceConsumer implements IntConsumer {
    @Override
    public final void accept(int t) {
        // Having no state, one instance serves any number of calls.
        StreamSpliterators.SliceSpliterator.OfInt.a(t);
    }

    @Override
    public IntConsumer andThen(final IntConsumer after) {
        return IntConsumerHelper.andThen(this, after);
    }
}
