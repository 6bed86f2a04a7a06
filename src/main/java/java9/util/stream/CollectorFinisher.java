/*
 * Finisher function that passes the intermediate container to a static helper on
 * Collectors.CollectorImpl. Its andThen and compose build chains through the shared helper.
 */
package java9.util.stream;

import java9.util.function.Function;

public final class CollectorFinisher implements Function {
    @Override
    public Function andThen(Function after) {
        return helpers.FunctionHelper.andThen(this, after);
    }

    @Override
    public Function compose(Function before) {
        return helpers.FunctionHelper.compose(this, before);
    }

    @Override
    public final Object apply(final Object intermediate) {
        // No cast is applied, so an argument of any type reaches the helper.
        return Collectors.CollectorImpl.a(intermediate);
    }
}
