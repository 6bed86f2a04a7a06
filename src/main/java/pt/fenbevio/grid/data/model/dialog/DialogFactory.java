/*
 * Maps a dialog type string to the matching GenericDialog subclass, passing the type and value
 * through unchanged.
 */
package pt.fenbevio.grid.data.model.dialog;

public class DialogFactory {

    public static GenericDialog makeDialog(String dialogType, int value){

        // Matching is exact and case-sensitive, and any other string returns null. A null
        // dialogType throws NullPointerException at this call.
        if(dialogType.equals("booking")){
            return new DialogClassBooking(dialogType, value);
        }else  if(dialogType.equals("waiting")){
            return new DialogClassWaitingList(dialogType, value);
        }else  if(dialogType.equals("bookingcancel")){
            return new DialogClassBookingCancel(dialogType, value);
        }else{
            return null;
        }
    }
}
