/*
 * Declares a single-argument function that maps a value to a result.
 */
package functional;

public interface UnaryFunction<T, R> {
    R apply(T t);
}
