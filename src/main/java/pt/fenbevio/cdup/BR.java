package pt.fenbevio.cdup;

/**
 * Ids of the data-binding variables, as the bindings use them.
 */
public class BR {
    /**
     * _all (0) stands for every variable at once; the other ids must stay distinct.
     */
    public static final int _all = 0;
    public static final int status = 1;
    public static final int message = 2;
    public static final int viewModel = 3;
    public static final int conversation = 4;
}
