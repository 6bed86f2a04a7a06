package java9.util.stream;

import helpers.BiConsumerHelper;

import java9.util.function.BiConsumer;
import java9.util.function.ToDoubleFunction;

public final class DoubleArrayAccumulator implements BiConsumer {
    public final ToDoubleFunction mapper;

    public DoubleArrayAccumulator(ToDoubleFunction mapper) {
        this.mapper = mapper;
    }

    @Override
    public BiConsumer andThen(final BiConsumer after) {
        return BiConsumerHelper.andThen(this, after);
    }

    @Override
    public final void accept(final Object container, final Object value) {
        // The array is passed by reference, so any change the helper makes lands in the caller's
        // container.
        Collectors.r(mapper, (double[]) container, value);
    }
}
