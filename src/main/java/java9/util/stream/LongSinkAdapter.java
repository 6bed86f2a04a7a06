/*
 * Only the long overload of accept goes straight to the consumer. The double, int, boxed Long and
 * Object overloads, along with begin, cancellationRequested and end, are routed to static helpers
 * on c6 and f6_2, with this adapter passed as the first argument.
 */
package java9.util.stream;

import java9.util.function.Consumer;
import java9.util.function.LongConsumer;

/**
 * Sink.OfLong that passes each long value to the wrapped LongConsumer.
 */
public final class LongSinkAdapter implements Sink.OfLong {

    /**
     * Set once in the constructor; every long accepted by this sink goes here.
     */
    public final LongConsumer consumer;

    public LongSinkAdapter(final LongConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(final long t) { consumer.accept(t); }

    /**
     * These overloads pass this adapter and the value on, so their handling is left entirely to
     * the helpers.
     */
    @Override
    public void accept(final double t) { c6.a(this, t); }

    @Override
    public void accept(final int t) { c6.b(this, t); }

    @Override
    public void accept(final Long t) { f6_2.a(this, t); }

    @Override
    public void accept(final Object t) { f6_2.b(this, t); }

    @Override
    public Consumer andThen(final Consumer after) {
        return helpers.ConsumerHelper.andThen(this, after);
    }

    @Override
    public LongConsumer andThen(final LongConsumer after) {
        return helpers.LongConsumerHelper.andThen(this, after);
    }

    /**
     * The size is handed to the helper unchanged, with no range or sign check here.
     */
    @Override
    public void begin(long size) { c6.d(this, size); }

    @Override
    public boolean cancellationRequested() { return c6.e(this); }

    @Override
    public void end() { c6.f(this); }
}
