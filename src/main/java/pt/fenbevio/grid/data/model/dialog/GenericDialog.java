package pt.fenbevio.grid.data.model.dialog;

/**
 * A confirmation dialog of the class calendar: its type and the request id its answer comes back
 * with.
 */
public class GenericDialog {
    protected String type;
    protected int value;

    /**
     * There are no setters, so the type and request id never change after construction.
     */
    public GenericDialog(String type, int value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
