/*
 * Finisher that takes a Collectors.Partition container and passes it, with the stored Collector,
 * to a static Collectors helper.
 */
package java9.util.stream;

import java9.util.function.Function;

public final class PartitionFinisher implements Function {
    /**
     * Final and set only in the constructor, so every apply call uses the same collector.
     */
    public final Collector collector;

    public PartitionFinisher(final Collector collector) {
        this.collector = collector;
    }

    @Override
    public Function andThen(final Function after) {
        return helpers.FunctionHelper.andThen(this, after);
    }

    @Override
    public Function compose(final Function before) {
        return helpers.FunctionHelper.compose(this, before);
    }

    @Override
    public final Object apply(final Object partition) {
        // A container that is not a Collectors.Partition fails this cast with ClassCastException.
        return Collectors.o(collector, (Collectors.Partition) partition);
    }
}
