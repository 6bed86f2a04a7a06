/*
 * Drives ClassDetailFragment against the seeded class 10 on today's date and covers its texts,
 * teacher list, colour, document rows, the download-all button and the absence report. setUp logs
 * in and hosts the fragment. It takes the ClassDetailViewModel from a ViewModelProvider on the
 * fragment, which returns the instance kept in the fragment's store. It waits first for the class
 * state to reach SUCCESS and then for three rows in presenceList, so every test starts with the
 * documents laid out. The tests click views, push values into the view model's LiveData and poll
 * with TestSupport.await, which runs the main looper between checks.
 */
package classdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.absence.ReportAbsenceFragment;
import common.BottomSheetAppChooserDialogFragment;
import data.Resource;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.data.model.ClassDetail;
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
        // The seed's class 10 is today's swimming class, with one teacher and three documents
        // (an image, a PDF and a Word file)
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        ClassDetailFragment fragment = ClassDetailFragment.newInstance("10", today);
        activity = DocumentViewerFragmentTest.host(fragment);
        viewModel = new ViewModelProvider(fragment).get(ClassDetailViewModel.class);
        // The binding is read only after the class has loaded, so its views already hold the class
        // data.
        TestSupport.await(() -> viewModel.classState.getValue() == Resource.SUCCESS);
        binding = DataBindingUtil.getBinding(fragment.requireView());
        // The row count is awaited on its own because the list fills after the class state
        // changes.
        TestSupport.await(() -> binding.presenceList.getChildCount() == 3);
    }

    @Test
    public void showsTheTextsTeachersAndDocumentsAndOpensThem() {
        assertEquals("Natação", binding.secondaryText.getText().toString());
        assertEquals(1, binding.teachersList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, binding.documentsButton.getVisibility());
        // A class without a colour keeps the one it shows
        int colour = binding.colorView.getBackgroundTintList().getDefaultColor();
        // The JSON gives only a start and an end time, so this ClassDetail carries no colour. The
        // tint read before and after must stay the same.
        viewModel.classDetail.setValue(new Gson().fromJson("{\"inicio\":\"08:00\",\"fim\":\"09:00\"}", ClassDetail.class));
        assertEquals(colour, binding.colorView.getBackgroundTintList().getDefaultColor());

        // An image document opens in the viewer; reporting the absence opens its form
        binding.presenceList.getChildAt(0).performClick();
        // The viewer opens through the main looper, so the lookup is polled rather than done once.
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("FullScreenDocumentFrag") instanceof DocumentViewerFragment);
        // Popping the viewer at once makes the class screen's summary label the one that is
        // checked and clicked next.
        activity.getSupportFragmentManager().popBackStackImmediate();
        TestSupport.await(() -> binding.summaryLabel.getVisibility() == View.VISIBLE);
        binding.summaryLabel.performClick();
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ReportAbsenceFragment") instanceof ReportAbsenceFragment);
    }

    @Test
    public void downloadAllQueuesEachDocumentWithItsTypeAndCancellingThemAfterLeavingEndsTheBatch() {
        // One click queues a DownloadManager request for each document. The shadow records them in
        // order, so index i is the i-th row: image, PDF, then Word file.
        binding.documentsButton.performClick();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(3, downloads.getRequestCount());
        String[] types = {"image/*", "application/pdf", "application/msword"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], shadowOf(downloads.getRequest(i)).getMimeType().toString());
        }

        // The screen is left, then the user cancels the three downloads: each completion broadcast
        // finds no row left, the batch ends and its end no longer calls back into the screen
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentById(R.id.container)).commitNow();
        // Ids 0 to 2 are taken to be the three requests just queued; each is removed before its
        // completion broadcast, so the lookup for that broadcast finds no row.
        for (long id = 0; id < 3; id++) {
            manager.remove(id);
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // With no receiver left for DOWNLOAD_COMPLETE, the batch has unregistered itself once its
        // last download ended, even though the screen was already gone.
        assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    @Test
    public void aWordFileIsDownloadedAndOffersStoreAppsAndAMissingOneFails() throws Exception {
        // No installed app opens a Word file
        binding.presenceList.getChildAt(2).performClick();
        TestSupport.await(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("BottomSheetAppChooserDialogFragment") instanceof BottomSheetAppChooserDialogFragment);
        // The file is expected in the app's external Downloads directory, under the document's
        // file name.
        File file = new File(App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "notas.docx");
        // A .docx file is a zip archive, and every zip archive starts with the bytes "PK".
        // ISO-8859-1 maps each byte to exactly one char, so the two chars compared are the first
        // two bytes.
        assertEquals("PK", new String(Files.readAllBytes(file.toPath()), 0, 2, StandardCharsets.ISO_8859_1));

        // This document points at a link that the seed data is not expected to serve, which makes
        // it the missing file of the test's name.
        Documento missing = new Gson().fromJson("{\"id\":\"9\",\"tipo\":\"docx\",\"link\":\"/docs/em_falta.docx\",\"thumb\":\"/img/doc.png\"}", Documento.class);
        viewModel.documents.setValue(Collections.singletonList(missing));
        // Idling lets the LiveData change reach the list's adapter before the list is laid out
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the list out again so its row holds the new document
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        binding.presenceList.measure(size, size);
        binding.presenceList.layout(0, 0, 1000, 1000);

        binding.presenceList.getChildAt(0).performClick();
        // The failure shows as a snackbar, so the test waits until the snackbar's text view exists
        // before reading it.
        TestSupport.await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.document_attachment_error),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}
