/*
 * Starts the main screen logged in as the seeded trainer and switches the bottom navigation to
 * item id 4. It then waits for the fragment tagged "ActivitiesFragment" and checks the description
 * and item text of its single activity row.
 */
package app.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.training.TrainingHost;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // member 2 has the activities screen in its bottom menu and one activity with one item
        controller = TrainingHost.start("treinador@example.pt", "5678");
    }

    @After
    public void tearDown() {
        // Drives the activity to destroyed so no test leaves it running.
        controller.pause().stop().destroy();
    }

    @Test
    public void theActivitiesListTheServersActivitiesWithTheirItems() {
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(4);
        // the selection replaces the screen opened at start: let that happen before looking it up
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Finds the fragment by its tag and, in its view, the activities list holding the one
        // seeded row.
        RecyclerView list = TrainingHost.rows(TrainingHost.await(controller.get().getSupportFragmentManager(), "ActivitiesFragment").getView(), R.id.activities_list, 1);
        android.view.View row = TrainingHost.row(list, 0);
        assertEquals("Formação de treinadores", ((TextView) row.findViewById(R.id.activity_description)).getText().toString());
        // The activity's single item appears as the text of activity_items.
        assertEquals("Nível II", ((TextView) row.findViewById(R.id.activity_items)).getText().toString());
    }
}
