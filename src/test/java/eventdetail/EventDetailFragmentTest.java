/*
 * Opens event 401 from the training data in EventDetailFragment, checks its type and title, and
 * shows that a result typed in and submitted with the keyboard's done action is saved on the
 * server. TrainingHost.start gives a running MainActivity for the logged-in member. tearDown takes
 * it down in order through pause, stop and destroy.
 */
package eventdetail;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.training.TrainingHost;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.ui.MainActivity;
import ui.binding.EventDetailFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class EventDetailFragmentTest {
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
    public void theEventShowsAndItsEditedResultIsSaved() {
        EventDetailFragment fragment = EventDetailFragment.newInstance("401", "#3F7FBF", "2026-01-05");
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, "EventDetailFragment").commitNow();
        EventDetailFragmentBinding binding = DataBindingUtil.getBinding(fragment.getView());
        // event 401: type 11 ("Teste"), "Teste de Matemática"
        TestSupport.await(() -> "Teste".contentEquals(binding.hintView.getText()));
        assertEquals("Teste de Matemática", binding.counterView.getText().toString());

        binding.input.setText("18 valores");
        // Calling onEditorAction with IME_ACTION_DONE acts as pressing the done key, and that is
        // what triggers the save here.
        binding.input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The event is read back from the server, which shows the result was stored there and not
        // only shown on screen.
        TestSupport.await(() -> "18 valores".equals(TrainingHost.query("m=event_view&id=401").get("resultado").getAsString()));
    }
}
