/*
 * Dialog variant whose public constructor passes its type and value straight to GenericDialog.
 */
package pt.fenbevio.grid.data.model.dialog;

public class DialogClassWaitingListCancel extends GenericDialog {


    public DialogClassWaitingListCancel(String type, int value) {
        super(type, value);
    }
}
