/*
 * Stand-in for android.support.v4.util.SparseArrayCompat of the old support library (support-v4,
 * not served), which material-calendarview 1.4.3 is built on: the AndroidX one under the old name.
 */
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
