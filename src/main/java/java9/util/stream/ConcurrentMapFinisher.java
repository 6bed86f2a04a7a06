/*
 * Finisher that takes a ConcurrentMap container and passes it, with the stored mapper, to a static
 * Collectors helper. It returns whatever that helper builds.
 */
package java9.util.stream;

import java.util.concurrent.ConcurrentMap;

import java9.util.function.Function;

public final class ConcurrentMapFinisher implements Function {
    public final Function mapper;

    public ConcurrentMapFinisher(final Function mapper) {
        this.mapper = mapper;
    }

    @Override
    public Function andThen(Function after) {
        return helpers.FunctionHelper.andThen(this, after);
    }

    @Override
    public Function compose(Function before) {
        return helpers.FunctionHelper.compose(this, before);
    }

    @Override
    public final Object apply(final Object container) {
        // A container that is not a ConcurrentMap throws ClassCastException here.
        return Collectors.K(mapper, (ConcurrentMap) container);
    }
}
