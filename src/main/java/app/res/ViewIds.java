/*
 * Holds three view id constants, set once in the static initializer.
 */
package app.res;

public final class ViewIds {

    public static final int idOne;
    public static final int idTwo;
    public static final int idThree;

    static {
        idOne = 2131296571;
        idTwo = 2131296878;
        idThree = 2131297032;
    }

}
