package app.training;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.SeedMember;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;

/**
 * Test host of the training, booking and plan screens: the main screen of a logged-in seed member,
 * its fragments, its lists and the stand-in server's state.
 */
public final class TrainingHost {

    private TrainingHost() {
    }

    /**
     * The server starts and the member logs in before MainActivity is built; setup takes it
     * through create, start and resume. The caller destroys the controller.
     */
    public static ActivityController<MainActivity> start(String email, String pin) {
        TestSupport.server();
        SeedMember.login(email, pin);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Puts the fragment in the main screen's container, as the screens that open it do. */
    public static <F extends Fragment> F show(MainActivity activity, F fragment, String tag) {
        // addToBackStack lets tests pop back to the previous screen.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
        return await(activity.getSupportFragmentManager(), tag);
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F await(FragmentManager fm, String tag) {
        // The wait covers the view as well as the fragment, because callers read getView() at
        // once.
        TestSupport.await(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return (F) fm.findFragmentByTag(tag);
    }

    /** Waits for the list's rows and lays them out; returns the row at each position. */
    public static RecyclerView rows(View root, int listId, int count) {
        RecyclerView list = root.findViewById(listId);
        // The wait is for the exact count, so a list filled in steps is not read halfway.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A fixed 1080 x 8000 px layout is tall enough that every row gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    public static View row(RecyclerView list, int position) {
        // This is null for a position that no layout pass has reached.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the stand-in server answers this member for the given query. */
    public static JsonObject query(String params) {
        // The IOException becomes an AssertionError so callers inside lambdas need no throws
        // clause.
        try {
            return SeedMember.query(params);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
