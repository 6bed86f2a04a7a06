/*
 * Holds int arrays of attribute ids, filled once by the static initializer, and int constants for
 * three styles and two alignments.
 */
package app.res;

public final class StyleableAttrs {

    public static final int[] chipAttrs;
    public static final int[] calendarAttrs;
    public static final int[] weekViewAttrs;
    public static final int[] titleAttrs;
    public static final int[] colorAttrs;
    public static final int[] textAttrs;
    public static final int[] paddingAttrs;
    /**
     * These are compile-time constants, so other classes inline them at compile time; changing a
     * value means rebuilding those classes.
     */
    public static final int styleNormal = 0;
    public static final int styleSolid = 1;
    public static final int styleDashed = 2;
    public static final int alignStart = 0;
    public static final int alignEnd = 1;

    static {
        chipAttrs = new int[]{16843173, 16843551, 16844359, 2130903085, 2130903614};
        calendarAttrs = new int[]{2130903503, 2130903504, 2130903505, 2130903506, 2130903507,
                2130903508, 2130903509};
        weekViewAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903501,
                2130903510, 2130903511, 2130903512, 2130904197};
        titleAttrs = new int[]{16842755, 16842960, 16842961};
        colorAttrs = new int[]{16842755, 16842961};
        textAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        paddingAttrs = new int[]{16843173, 16844052};
    }

}
