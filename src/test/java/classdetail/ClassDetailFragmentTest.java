package classdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.absence.ReportAbsenceFragment;
import common.BottomSheetAppChooserDialogFragment;
import data.Resource;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.data.model.Documento;
import ui.binding.ClassDetailFragmentBinding;
import viewer.DocumentViewerFragment;
import viewer.DocumentViewerFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailFragmentTest {

    private FragmentActivity activity;
    private ClassDetailViewModel viewModel;
    private ClassDetailFragmentBinding binding;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("aluno@example.pt", "1234");
        // The seed's class 10 is today's swimming class, with one teacher and one document
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        ClassDetailFragment fragment = ClassDetailFragment.newInstance("10", today);
        activity = DocumentViewerFragmentTest.host(fragment);
        viewModel = new ViewModelProvider(fragment).get(ClassDetailViewModel.class);
        TestSupport.await(() -> viewModel.classState.getValue() == Resource.SUCCESS);
        binding = DataBindingUtil.getBinding(fragment.requireView());
        TestSupport.await(() -> binding.presenceList.getChildCount() == 1);
    }

    @Test
    public void showsTheTextsTeachersAndDocumentsAndOpensThem() {
        assertEquals("Natação", binding.secondaryText.getText().toString());
        assertEquals(1, binding.teachersList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, binding.documentsButton.getVisibility());

        // An image document opens in the viewer; reporting the absence opens its form
        binding.presenceList.getChildAt(0).performClick();
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("FullScreenDocumentFrag") instanceof DocumentViewerFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();
        TestSupport.await(() -> binding.summaryLabel.getVisibility() == View.VISIBLE);
        binding.summaryLabel.performClick();
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ReportAbsenceFragment") instanceof ReportAbsenceFragment);
    }

    @Test
    public void aTypeNoInstalledAppOpensOffersStoreApps() {
        Documento text = new Gson().fromJson("{\"id\":\"9\",\"tipo\":\"docx\",\"link\":\"/files/notas.docx\",\"thumb\":\"/img/doc.png\"}", Documento.class);
        viewModel.documents.setValue(Collections.singletonList(text));
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the list out again so its row holds the new document
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        binding.presenceList.measure(size, size);
        binding.presenceList.layout(0, 0, 1000, 1000);

        binding.presenceList.getChildAt(0).performClick();
        TestSupport.await(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("BottomSheetAppChooserDialogFragment") instanceof BottomSheetAppChooserDialogFragment);
    }
}
