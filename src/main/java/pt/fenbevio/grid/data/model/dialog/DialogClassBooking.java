/*
 * Dialog variant that DialogFactory builds for the "booking" type; its getters return the type and
 * value fields inherited from GenericDialog.
 */
package pt.fenbevio.grid.data.model.dialog;

public class DialogClassBooking extends GenericDialog {


    protected DialogClassBooking(String type, int value) {
        super(type, value);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getValue() {
        return value;
    }

}
