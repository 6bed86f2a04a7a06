/*
 * Declares an empty generic interface over two type parameters, with no methods.
 */
package functional;

public interface BinaryMarker<T1, T2> {
}
