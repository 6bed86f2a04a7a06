/*
 * Declares an empty generic interface over one type parameter, with no methods.
 */
package functional;

public interface TypeMarker<T> {
}
