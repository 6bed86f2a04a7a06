/*
 * Opens occurrence 601 in OccurrenceDetailFragment inside a MainActivity started by TrainingHost,
 * then checks its title, description and colour. The colour passed in, "#BF3F3F", has no alpha
 * part, so Color.parseColor gives a fully opaque value, and the colour view's tint must match it
 * exactly.
 */
package occurrence;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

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
import ui.binding.OcorrenciaDetailFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class OccurrenceDetailFragmentTest {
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
    public void theOccurrenceShowsItsTextsInItsOpaqueColour() {
        OccurrenceDetailFragment fragment = OccurrenceDetailFragment.newInstance("601", "#BF3F3F");
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, "OcorrenciaDetailFragment").commitNow();
        OcorrenciaDetailFragmentBinding binding = DataBindingUtil.getBinding(fragment.getView());

        // The title arrives from the server, so it is polled. The description is checked only
        // after the title is in, on the basis that both are set together.
        TestSupport.await(() -> "Material esquecido".contentEquals(binding.titleText.getText()));
        assertEquals("Não trouxe o equipamento de natação.", binding.descriptionText.getText().toString());
        assertEquals(Color.parseColor("#BF3F3F"), binding.colorView.getBackgroundTintList().getDefaultColor());
    }
}
