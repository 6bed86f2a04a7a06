/*
 * Dialog variant that DialogFactory builds for the "bookingcancel" type, adding nothing to
 * GenericDialog.
 */
package pt.fenbevio.grid.data.model.dialog;

public class DialogClassBookingCancel extends GenericDialog {


    protected DialogClassBookingCancel(String type, int value) {
        super(type, value);
    }
}
