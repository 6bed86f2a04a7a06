package app.collections;

public final class TableSizes {

    /**
     * Returns the least power of two larger than or equal to <code>expected</code>.
     *
     * @param expected the expected number of elements in a hash table.
     * @return the size for a backing array.
     */
    public static int tableSizeFor(int expected) {
        // Examples: 16 gives 16 and 17 gives 32. Expected must stay at or below 2^30.
        return 1 << (32 - Integer.numberOfLeadingZeros(expected - 1));
    }
}
