/*
 * Logs in as the seeded student and saves two events five days ahead through the add-event form,
 * one named and one without a name. It then reads the server's schedule for that day. Each save
 * first clicks save with nothing chosen, so finding exactly two entries on the day also shows that
 * the click without a type added nothing.
 */
package app.addevent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import app.training.TrainingHost;
import app.util.DateUtil;
import data.Resource;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.SeedMember;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;
import ui.binding.AddEventFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class AddEventFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        controller = TrainingHost.start("aluno@example.pt", "1234");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void anEventSavedWithOrWithoutANameReachesTheServerOnItsDayAndNoneWithoutAType() throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 5);
        // The same day string is the fragment's argument and both bounds of the schedule query.
        String day = DateUtil.formatCalendar(cal);

        save(day, "Visita ao museu");
        save(day, null);

        JsonArray schedule = SeedMember.query("m=schedule&inicio=" + day + "&fim=" + day).getAsJsonArray("schedule");
        assertEquals(2, schedule.size());
        // The entries are expected in the order they were saved; texto1 carries the given name.
        assertEquals("Visita ao museu", schedule.get(0).getAsJsonObject().get("texto1").getAsString());
        // the group "Atividades", its first type "Visita de estudo"
        assertEquals("Visita de estudo", schedule.get(1).getAsJsonObject().get("texto2").getAsString());
    }

    private void save(String day, String name) {
        AddEventFragment fragment = AddEventFragment.newInstance(day);
        // commitNow makes the view exist before getBinding is called; each save uses a new
        // fragment.
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, "AddEventFragment").commitNow();
        AddEventFragmentBinding binding = DataBindingUtil.getBinding(fragment.getView());
        AddEventViewModel viewModel = new ViewModelProvider(fragment).get(AddEventViewModel.class);
        // Waits until the groups spinner has loaded its two entries.
        TestSupport.await(() -> binding.addEventGroupsSpinner.getCount() == 2);
        // Nothing is chosen yet: saving sends nothing (the day's count below stays at two)
        binding.addEventGrade.performClick();

        // Idling the main looper after choosing the group lets the types spinner fill before its
        // first type is picked.
        binding.addEventGroupsSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        binding.addEventTypesSpinner.setSelection(0);
        if (name != null) {
            binding.addEventTitleInput.setText(name);
        }
        binding.addEventGrade.performClick();
        // Each save must reach SAVE_SUCCESS before the next one starts.
        TestSupport.await(() -> viewModel.status.getValue() == Resource.SAVE_SUCCESS);
    }
}
