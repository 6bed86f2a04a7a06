/*
 * Function that hands its argument, uncast, together with the stored Supplier to a static
 * Collectors helper and returns the result.
 */
package java9.util.stream;

import java9.util.function.Function;
import java9.util.function.Supplier;

public final class SupplierFunction implements Function {
    /**
     * Assigned once in the constructor and passed unchanged to the helper on every apply call.
     */
    public final Supplier supplier;

    public SupplierFunction(final Supplier supplier) {
        this.supplier = supplier;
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
    public final Object apply(final Object t) {
        // The argument is not cast, so a value of any type is forwarded.
        return Collectors.I(supplier, t);
    }
}
