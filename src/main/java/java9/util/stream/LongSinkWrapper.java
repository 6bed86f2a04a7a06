/*
 * LongConsumer that passes each long value straight to the wrapped Sink.
 */
package java9.util.stream;

import java9.util.function.LongConsumer;

public final class LongSinkWrapper implements LongConsumer {
    public final Sink sink;

    public LongSinkWrapper(final Sink sink) {
        this.sink = sink;
    }

    @Override
    public final void accept(long value) {
        // No check or transformation is made, so each value reaches the sink in the order the
        // caller supplies it.
        sink.accept(value);
    }

    @Override
    public LongConsumer andThen(final LongConsumer after) {
        return helpers.LongConsumerHelper.andThen(this, after);
    }
}
