/*
 * Lists one day's classes and turns a tap on a class into a confirmed booking or waiting-list
 * request. onItemClick checks the network, remembers the tapped class in selectedClasses and opens
 * a yes/no dialog chosen by the class status. onButtonClick matches the answering dialog's id and,
 * on a positive answer, sends the repository a new status for that class. The repository answers
 * through the booking and waiting-list callbacks, which either rewrite the row's status in the
 * adapter or show an error. Taps only reach this fragment between onResume and onPause, while it
 * is the adapter's listener.
 */
package app.classes;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.callback.BookingCallback;
import app.callback.WaitingListCallback;
import app.common.AlertDialogFragment;
import app.util.NetworkUtil;

import api.ApiError;
import base.BaseListAdapter;
import base.BaseFragment;

import pt.fenbevio.cdup.R;
import timber.log.Timber;
import pt.fenbevio.grid.data.model.Classes;
import pt.fenbevio.grid.data.model.dialog.GenericDialog;

import app.repository.GridRepository;

public class CalendarDayFragment extends BaseFragment implements BaseListAdapter.ItemClickListener<Classes>, BookingCallback, WaitingListCallback, AlertDialogFragment.AlertDialogListener {

    /**
     * AlertDialogFragment reports back the int given to each dialog, so onButtonClick tells the
     * four confirmations apart by the values 10 to 13.
     */
    GenericDialog bookingDialog = new GenericDialog("booking", 10);
    GenericDialog waitingDialog = new GenericDialog("wainting", 11);
    GenericDialog bookingCancelDialog = new GenericDialog("bookingcancel", 12);
    GenericDialog waitingCancelDialog = new GenericDialog("waitingcancel", 13);

    private ClassesAdapter classesAdapter;
    /**
     * Set when a class is tapped and read when the dialog answers, this field carries the class
     * between two separate callbacks.
     */
    private Classes selectedClasses;

    /**
     * The list travels in the fragment arguments under "day_classes", and onCreate reads it back
     * from there.
     */
    public static CalendarDayFragment newInstance(ArrayList<Classes> classes) {
        CalendarDayFragment fragment = new CalendarDayFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("day_classes", classes);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onButtonClick(int dialogId, int alertButton) {

        // dialog from schedule
        if (dialogId == bookingDialog.getValue()) {
            // A negative answer skips the request but falls through to the reset at the end, while
            // a button that is neither negative nor positive returns and keeps the selection.
            if (alertButton != AlertDialog.BUTTON_NEGATIVE) {
                if (alertButton != AlertDialog.BUTTON_POSITIVE) return;
                if (selectedClasses == null) return;

                // Example: a class with status 0 opens the booking dialog, and Yes sends status 1
                // with the class id and date; onBookingUpdated later writes the returned status
                // into that row.
                int newStatus = 1;

                // Passing this as the callback routes the answer to onBookingUpdated or
                // onBookingError.
                GridRepository.getInstance().updateClassStatus(selectedClasses.getId(), selectedClasses.getDate(), newStatus, this);
            }
        }
        // dialog from cancel
        else if (dialogId == bookingCancelDialog.getValue()) {
            if (alertButton != AlertDialog.BUTTON_NEGATIVE) {
                if (alertButton != AlertDialog.BUTTON_POSITIVE) return;
                if (selectedClasses == null) return;

                int newStatus = 0;

                GridRepository.getInstance().updateClassStatus(selectedClasses.getId(), selectedClasses.getDate(), newStatus, this);
            }
        }
        // dialog from waitlist
        else if (dialogId == waitingDialog.getValue()) {
            if (alertButton != AlertDialog.BUTTON_NEGATIVE) {
                if (alertButton != AlertDialog.BUTTON_POSITIVE) return;
                if (selectedClasses == null) return;

                // Joining the waiting list sets 3. The request is the waiting-list one, not the
                // booking one.
                int newStatus = 3;

                GridRepository.getInstance().updateWaitingListStatus(selectedClasses.getId(), selectedClasses.getDate(), newStatus, this);
                // Both waiting-list branches return here, so unlike the booking branches they
                // leave selectedClasses set after the request.
                return;
            }

        }
        // dialog from cancel waitlist
        else if (dialogId == waitingCancelDialog.getValue()) {
            if (alertButton != AlertDialog.BUTTON_NEGATIVE) {
                if (alertButton != AlertDialog.BUTTON_POSITIVE) return;
                if (selectedClasses == null) return;

                int newStatus = 2;

                GridRepository.getInstance().updateWaitingListStatus(selectedClasses.getId(), selectedClasses.getDate(), newStatus, this);
                return;
            }
        } else {
            // An unknown dialog id leaves the selection as it is.
            return;
        }

        // The request has already taken the class id and date, so the selection can be dropped
        // once it is sent.
        selectedClasses = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<Classes> classesArray = new ArrayList<>();

        if (getArguments() != null) {
            classesArray = getArguments().getParcelableArrayList("day_classes");
        }

        // Display mode 1 makes the adapter colour cards by status and accept updateItem; mode 2
        // would reject row updates.
        classesAdapter = new ClassesAdapter(classesArray, 1, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_day, container, false);

        setupRecyclerView(view, R.id.calendar_day_list, classesAdapter);

        return view;
    }

    @Override
    public void onItemClick(Classes classes) {
        Timber.tag("CalendarDayFragment").d("onClick() called with: item = [" + classes + "]");

        int status = classes.getStatus();
        String title = "";
        String message = "";

        // check network connection
        if (NetworkUtil.isNetworkDisconnected()) {
            // Offline taps stop here before selectedClasses is set, so any earlier selection stays
            // and no dialog opens.
            showMessage(getView(), getString(R.string.class_schedule_error));
            return;
        }

        selectedClasses = classes;

        // set title and message
        if (status == 0) {
            // The titles follow the same four status values, and a status outside 0 to 3 keeps
            // both strings empty.
            title = getString(R.string.class_schedule_confirm_title);
            message = getString(R.string.class_schedule_confirm_message);
        } else if (status == 1) {
            title = getString(R.string.class_schedule_confirm_cancel_title);
            message = getString(R.string.class_schedule_confirm_cancel_message);
        } else if (status == 3) {
            title = getString(R.string.class_schedule_confirm_waiting_list_title);
            message = getString(R.string.class_schedule_confirm_waiting_list_message);
        } else if (status == 2) {
            title = getString(R.string.class_schedule_unavailable_title);
            message = getString(R.string.class_schedule_unavailable_message);
        }

        // create dialog
        AlertDialogFragment dialog = null;
        // The status picks the dialog id: 0 opens booking, 1 booking cancel, 2 waiting list and 3
        // waiting-list cancel. Any other status leaves dialog null, so nothing opens although the
        // class stays selected.
        if (status == 0) {
            dialog = AlertDialogFragment.newInstance(bookingDialog.getValue(), title, message, new int[]{R.string.yes, R.string.no});
        } else if (status == 2) {
            dialog = AlertDialogFragment.newInstance(waitingDialog.getValue(), title, message, new int[]{R.string.yes, R.string.no});
        } else if (status == 1) {
            dialog = AlertDialogFragment.newInstance(bookingCancelDialog.getValue(), title, message, new int[]{R.string.yes, R.string.no});
        } else if (status == 3) {
            dialog = AlertDialogFragment.newInstance(waitingCancelDialog.getValue(), title, message, new int[]{R.string.yes, R.string.no});
        }
        // show dialog
        if (dialog != null) {
            // With this as listener, a button press lands in onButtonClick and a dismissal in
            // onCancel.
            dialog.setListener(this);
            dialog.showIfAbsent(getChildFragmentManager());
        }
    }

    @Override
    public void onCancel(int dialogId) {
        // A dismissal without a button drops the pending class, so onButtonClick finds null and
        // sends nothing.
        selectedClasses = null;
    }

    @Override
    public void onWaitingListError(ApiError error, String message) {
        // The page that asked may be off screen or closed when the answer comes: only a page on screen answers.
        if (!isResumed()) return;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the generic
        // schedule error text.
        if (TextUtils.isEmpty(message)) message = getString(R.string.class_schedule_error);
        this.showMessage(this.getView(), message);
    }

    @Override
    public void onWaitingListUpdated(int classId, int status) {
        // Both status callbacks update the row by class id. The second int is written as the new
        // status.
        classesAdapter.updateItem(classId, status);
    }

    @Override
    public void onPause() {
        Timber.tag("CalendarDayFragment").d("onPause() called");

        // Without a listener, row taps open no dialogs while paused, and onResume sets the
        // listener again.
        classesAdapter.removeListener();

        super.onPause();
    }

    @Override
    public void onBookingError(ApiError error, String message) {
        // The page that asked may be off screen or closed when the answer comes: only a page on screen answers.
        if (!isResumed()) return;
        if (TextUtils.isEmpty(message)) message = getString(R.string.class_schedule_error);
        this.showMessage(this.getView(), message);
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.tag("CalendarDayFragment").d("onResume() called");

        classesAdapter.setListener(this);
    }

    @Override
    public void onBookingUpdated(int classId, int status) {
        // The class id picks the row, and when no row has that id the adapter changes nothing.
        classesAdapter.updateItem(classId, status);
    }
}
