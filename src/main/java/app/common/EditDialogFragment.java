/*
 * Shows an AlertDialog holding an EditText prefilled with an initial value; newInstance stores the
 * title, id and that value in the arguments, and onCreateDialog reads them back. The OK and cancel
 * buttons and the keyboard's done action all pass through notifyResult, which reports the text to
 * the EditDialogListener only when it differs from the initial value. Cancelling the dialog
 * reports onCancel with the id instead. The listener lives only in a field, so it must be set
 * after creation, and it is cleared on detach.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import pt.fenbevio.cdup.R;

public class EditDialogFragment extends DialogFragment implements DialogInterface.OnClickListener, TextView.OnEditorActionListener {

    private EditText editText;
    private EditDialogListener listener;
    /**
     * Kept for comparison, so unchanged text produces no onEdit call.
     */
    private String initialValue;
    private int itemId;

    public interface EditDialogListener {
        void onEdit(int dialogId, int whichButton, String text);
        /**
         * Called when the dialog has been canceled
         * @param id The id passed to {@link EditDialogFragment#newInstance(int, String, String)} to identify the Dialog
         */
        void onCancel(int id);
    }

    public static EditDialogFragment newInstance(int id, String title, String initialVal) {
        EditDialogFragment fragment = new EditDialogFragment();

        Bundle args = new Bundle();
        args.putInt("id", id); //NON-NLS
        args.putString("title", title); // NON-NLS
        args.putString("initial_value", initialVal); // NON-NLS
        fragment.setArguments(args);

        return fragment;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        itemId = getArguments().getInt("id"); //NON-NLS
        String dialogTitle = getArguments().getString("title"); //NON-NLS
        initialValue = getArguments().getString("initial_value"); //NON-NLS


        // Inflated with a null root because the AlertDialog supplies the parent through setView.
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_edit, null);
        editText = v.findViewById(R.id.dialog_edit);
        editText.setText(initialValue);
        editText.setOnEditorActionListener(this);

        AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());

        b.setTitle(dialogTitle);

        // Both buttons use this listener, so cancel also goes through notifyResult and can report
        // changed text with BUTTON_NEGATIVE as whichButton.
        b.setNegativeButton(R.string.cancel, this);
        b.setPositiveButton(R.string.ok, this);
        b.setView(v);

        Dialog d = b.create();
        // Touching outside cancels the dialog, which calls onCancel rather than onEdit.
        d.setCanceledOnTouchOutside(true);

        return d;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException ignored) { }
    }

    public void showIfAbsent(FragmentManager fm) {
        // Uses its own tag, so it neither blocks nor is blocked by
        // AlertDialogFragment.showIfAbsent.
        if (fm.findFragmentByTag("edit_dialog_tag") == null)
            show(fm, "edit_dialog_tag");
    }

    public void setListener(EditDialogListener dialogListener) {
        this.listener = dialogListener;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if (listener != null)
            listener.onCancel(itemId);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        notifyResult(which);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The done action acts like OK: it reports with BUTTON_POSITIVE and then dismisses, since
        // no button closes the dialog here. Returning true consumes the action; any other action
        // returns false and the EditText handles it as usual.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            notifyResult(DialogInterface.BUTTON_POSITIVE);
            dismiss();
            return true;
        }

        return false;
    }

    private void notifyResult(int which) {
        String editVal = editText.getText().toString();

        // With an initial "abc", the text "abc" sends nothing and "abd" is sent. A null initial
        // value never equals the text, so any text, even an empty one, is reported.
        if (listener != null && !editVal.equals(initialValue)) {
            listener.onEdit(itemId, which, editVal);
        }
    }
}
