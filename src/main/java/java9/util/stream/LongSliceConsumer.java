/*
 * LongConsumer with no fields that forwards each long to a static helper on
 * SliceSpliterator.OfLong.
 */
package java9.util.stream;

import java9.util.function.LongConsumer;

public final class LongSliceConsumer implements LongConsumer {

    @Override
    public final void accept(long t) {
        // Without instance state, a single instance can be reused freely.
        StreamSpliterators.SliceSpliterator.OfLong.a(t);
    }

    @Override
    public LongConsumer andThen(final LongConsumer after) {
        return helpers.LongConsumerHelper.andThen(this, after);
    }
}
