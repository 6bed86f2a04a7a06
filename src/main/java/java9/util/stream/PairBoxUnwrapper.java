/*
 * Function that takes a PairBox and returns the value given by its get method.
 */
package java9.util.stream;

import java9.util.function.Function;

public final class PairBoxUnwrapper implements Function {
    @Override
    public Function andThen(Function after) {
        return helpers.FunctionHelper.andThen(this, after);
    }

    @Override
    public Function compose(Function before) {
        return helpers.FunctionHelper.compose(this, before);
    }

    @Override
    public final Object apply(Object pair) {
        // A non-PairBox argument throws ClassCastException. A null argument passes the cast and
        // then throws NullPointerException on get.
        return ((PairBox) pair).get();
    }
}
