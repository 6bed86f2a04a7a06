/*
 * Shows an AlertDialog from a DialogFragment. The factory methods pack the title, message, icon,
 * button labels, list items and cancel rules into the arguments Bundle, and onCreateDialog reads
 * them back, so they survive the fragment being recreated. Button clicks, list picks and
 * cancellation are forwarded to an AlertDialogListener together with the caller's id, so one
 * listener can serve several dialogs. The listener is held only in a field, so it must be set with
 * setListener after each creation, and it is dropped on detach.
 */
package app.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Read from the arguments in onCreateDialog and echoed to every listener callback.
     */
    private int requestId;
    private AlertDialogListener listener;

    public interface AlertDialogListener {
        /**
         * @param resultCode The id passed to {@link AlertDialogFragment#newInstance(int, String, String, int[])}
         * @param which      BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL or the position of the clicked list item
         */
        void onButtonClick(int resultCode, int which);
        void onCancel(int resultCode);
    }

    public static AlertDialogFragment newInstance(int id, String title, String message,
                                                  @Nullable int[] buttonsLabels) {
        // Defaults: icon 0, cancelable, back key allowed, no list.
        return newInstanceWithOptions(id, title, message, buttonsLabels,0,true,true, null);
    }

    public static AlertDialogFragment newInstanceWithOptions(int id, String title, String message,
                                                             @Nullable int[] buttonsLabels, int icon,
                                                             boolean cancelable, boolean allow_back_press, @Nullable String[] list) {
        // Everything goes into the arguments rather than fields, because a recreated fragment gets
        // back only its arguments.
        Bundle args = new Bundle();
        args.putInt("id", id); //NON-NLS
        args.putString("title", title); //NON-NLS
        args.putString("message", message); //NON-NLS
        args.putIntArray("buttons", buttonsLabels); //NON-NLS
        args.putInt("icon", icon); //NON-NLS
        args.putBoolean("Cancelable", cancelable); //NON-NLS
        args.putBoolean("allow_backpress", allow_back_press); //NON-NLS
        args.putStringArray("list", list); //NON-NLS

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static AlertDialogFragment newInstanceWithList(int id, String title, @Nullable String[] list) {
        // Passes a null message and no buttons, so picking an item or cancelling are the only
        // actions; a pick reaches onButtonClick with the item position as which.
        return newInstanceWithOptions(id, title, null, null,0,true,true, list);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        requestId = getArguments().getInt("id"); //NON-NLS
        String dialogTitle = getArguments().getString("title"); //NON-NLS
        String dialogMessage = getArguments().getString("message"); //NON-NLS
        int[] buttons = getArguments().getIntArray("buttons"); //NON-NLS
        int icon = getArguments().getInt("icon"); //NON-NLS
        // Both flags default to false if missing, though the factory methods always store them.
        boolean cancelable = getArguments().getBoolean("Cancelable",false); //NON-NLS
        boolean allowBackPress = getArguments().getBoolean("allow_backpress",false); //NON-NLS
        String[] list = getArguments().getStringArray("list"); //NON-NLS

        AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());

        b.setTitle(dialogTitle);
        b.setMessage(dialogMessage);
        b.setIcon(icon);

        if( null != list && list.length > 0 ){
            b.setItems(list,this);
        }

        b.setCancelable(cancelable);




        // Each case falls through so that all given buttons are added
        switch (buttons != null ? buttons.length : 0) {
            // Labels map from the array: with two labels, buttons[0] is positive and buttons[1] is
            // negative; a third adds buttons[2] as neutral. A length above three matches no case,
            // so no buttons are added.
            case 3:
                b.setNeutralButton(buttons[2], this);
            case 2:
                b.setNegativeButton(buttons[1], this);
            case 1:
                b.setPositiveButton(buttons[0], this);
                break;
        }

        Dialog d = b.create();
        // Touching outside cancels only a cancelable dialog, and that cancel then reaches
        // onCancel.
        d.setCanceledOnTouchOutside(cancelable);
        // A key listener that returns true consumes the key, so when back presses are not allowed
        // the back key is swallowed before it can cancel the dialog.
        d.setOnKeyListener((dialog, keyCode, event) -> AlertDialogFragment.isBackPressAllowed(allowBackPress, dialog, keyCode, event));

        return d;
    }

    private static boolean isBackPressAllowed(boolean allowBackPress, DialogInterface dialog, int keyCode, KeyEvent event) {
        // True only for the back key with allowBackPress false; every other key, and any allowed
        // back press, passes through.
        return keyCode == KeyEvent.KEYCODE_BACK && !allowBackPress;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // A commit after the host has saved its state throws IllegalStateException; it is caught
        // here, so the dialog is simply not shown.
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException ignored) { }
    }

    public void showIfAbsent(FragmentManager fm) {
        // The fixed tag means a second AlertDialogFragment is skipped while one is attached under
        // that tag, whatever its id.
        if (fm.findFragmentByTag("dialog_tag") == null)
            show(fm, "dialog_tag");
    }

    public void setListener(AlertDialogListener dialogListener) {
        this.listener = dialogListener;
    }

    @Override
    public void onDetach() {
        // Clearing the listener stops clicks or cancels after detach from reaching a host that is
        // gone.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if (listener != null)
            listener.onCancel(requestId);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The builder routes both buttons and list items here, so which is a BUTTON_ constant or
        // an item index.
        if (listener != null)
            listener.onButtonClick(requestId, which);
    }
}
