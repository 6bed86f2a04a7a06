/*
 * Stores distinct non-null objects in one power-of-two array with linear probing. A value starts
 * at the slot picked by its mixed hash code and moves forward, wrapping through mask, until it
 * meets itself or an empty slot. add fills the first empty slot and doubles the table through
 * resize once size reaches threshold. remove clears a slot, and backShift then moves later entries
 * of the same run back so that no probe stops early at the gap.
 */
package app.collections;

public final class OpenHashSet<T> {
    int size;
    T[] table;
    int mask, threshold;
    final float loadFactor;

    public OpenHashSet() {
        this(16, 0.75f);
    }

    @SuppressWarnings("unchecked")
    public OpenHashSet(int expected, float loadFactor) {
        this.loadFactor = loadFactor;
        int capacity = TableSizes.tableSizeFor(expected);
        mask = capacity - 1;
        threshold = (int) (capacity * loadFactor);

        table = (T[])new Object[capacity];
    }

    /**
     * Mixes the hash code by multiplying with a fixed constant and folding the high 16 bits into
     * the low ones, since only the low bits survive the mask.
     */
    static int hash(int item) {
        int h = item * (int)0x9e3779b9;
        h = h ^ (h >>> 16);
        return h;
    }

    @SuppressWarnings({"unchecked", "EqualsWhichDoesntCheckParameterClass"})
    public boolean add(final T value) {
        final T[] a = table;
        final int m = mask;

        int pos = hash(value.hashCode()) & m;
        T curr = a[pos];

        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }

            while (true) {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            }
        }

        a[pos] = value;
        // Checked after insertion, so with a load factor below 1 an empty slot remains for probes
        // to stop at; with 16 slots the 12th new value doubles the table to 32 slots and threshold
        // 24.
        if (++size >= threshold) {
            resize();
        }
        return true;
    }

    /**
     * Hands back the backing array itself, of capacity length with null gaps, not a copy of the
     * values.
     */
    public Object[] toArray() {
        return table;
    }

    @SuppressWarnings("unchecked")
    void resize() {
        final T[] a = table;

        final int newCapacity = a.length << 1;
        final int newMask = newCapacity - 1;
        final Object[] b = new Object[newCapacity];

        // walks the old table from the end, moving each of the size entries
        int i = a.length;
        for (int j = size; j-- != 0; ) {
            do {
                i--;
            } while ((a[i] == null));

            int pos = hash(a[i].hashCode()) & newMask;

            // Old entries are already distinct, so reinsertion only looks for a free slot and
            // never calls equals.
            if (b[pos] != null) {
                do {
                    pos = (pos + 1) & newMask;
                } while (b[pos] != null);
            }
            b[pos] = a[i];
        }

        this.mask = newMask;
        this.threshold = (int) (newCapacity * loadFactor);
        this.table = (T[])b;
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "unchecked"})
    public boolean remove(final T value) {
        final T[] a = table;
        final int m = mask;

        int pos = hash(value.hashCode()) & m;
        T curr = a[pos];

        if (curr == null) {
            return false;
        }

        if (curr.equals(value)) {
            return backShift(pos, a, m);
        }

        while (true) {
            pos = (pos + 1) & m;
            curr = a[pos];
            if (curr == null) {
                return false;
            } else if (curr.equals(value)) {
                return backShift(pos, a, m);
            }
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    boolean backShift(int k, final T[] a, final int m) {
        size--;
        while (true) {
            for (int j = k + 1; ; j++) {
                j &= m;
                T curr = a[j];
                if (curr == null) {
                    a[k] = null;
                    return true;
                }
                int slot = hash(curr.hashCode()) & m;
                // An entry at j may fill the gap at k only if its home slot is not cyclically
                // within (k, j]; with mask 7, k = 6 and j = 1 after wrapping, an entry whose home
                // is 5 moves into 6, while one whose home is 7 stays put.
                if (k <= j ? k >= slot || slot > j : k >= slot && slot > j) {
                    a[k] = curr;
                    k = j;
                    break;
                }
            }
        }
    }
}
