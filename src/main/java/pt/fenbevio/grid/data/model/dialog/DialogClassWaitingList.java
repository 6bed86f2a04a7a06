/*
 * Dialog variant that DialogFactory builds for the "waiting" type, adding nothing to
 * GenericDialog.
 */
package pt.fenbevio.grid.data.model.dialog;

public class DialogClassWaitingList extends GenericDialog {


    protected DialogClassWaitingList(String type, int value) {
        super(type, value);
    }
}
