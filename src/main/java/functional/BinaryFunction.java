/*
 * Declares a function taking two arguments and returning a result.
 */
package functional;

public interface BinaryFunction<T1, T2, R> {
    R apply(T1 t1, T2 t2);
}
